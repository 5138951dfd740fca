package unnamed;

import kotlin.coroutines.Continuation;

/** A continuation that can be resumed with an outcome (Kotlin's Continuation). */
public interface Resumable extends Continuation<Object> {
}
