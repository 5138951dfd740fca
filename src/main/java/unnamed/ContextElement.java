package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/** An element of a coroutine context under its key (Kotlin's AbstractCoroutineContextElement). */
public abstract class ContextElement extends AbstractCoroutineContextElement {

    public ContextElement(CoroutineContext.Key<?> key) {
        super(key);
    }
}
