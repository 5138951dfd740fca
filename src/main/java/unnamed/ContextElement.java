package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/** An element of a coroutine context under its key (Kotlin's AbstractCoroutineContextElement). */
public abstract class ContextElement extends AbstractCoroutineContextElement {

    public ContextElement(CoroutineContext.Key<?> key) {
        super(key);
    }

    /**
     * The context and thread-context value an undispatched coroutine restores when it completes,
     * saved per thread ({@code {context, value}}; unset when none is saved).
     */
    public final ThreadLocal<Object[]> savedState = new ThreadLocal<>();

    public void saveState(CoroutineContext context, Object value) {
        savedState.set(new Object[]{context, value});
    }
}
