package unnamed;

import kotlin.coroutines.CoroutineContext;

/** Coroutine context keys: a coroutine's job, and the marker of an undispatched start. */
public final class ContextKeys {

    public static final CoroutineContext.Key<kotlinx.coroutines.Job> JOB = kotlinx.coroutines.Job.Key;

    /** Marks a context of a coroutine started without dispatch; nothing here adds it. */
    public static final CoroutineContext.Key<CoroutineContext.Element> KEY = new CoroutineContext.Key<CoroutineContext.Element>() {
    };

    private ContextKeys() {
    }
}
