package unnamed;

import kotlin.coroutines.Continuation;

/** A coroutine continuation (Kotlin's Continuation). */
public interface tm extends Continuation<Object> {
}
