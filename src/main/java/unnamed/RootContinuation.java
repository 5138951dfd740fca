package unnamed;

/**
 * A coroutine frame whose resumption is dispatched (kotlinx's DispatchedCoroutine). Walking up
 * the caller frames in search of an undispatched completion stops at such a frame.
 */
public interface RootContinuation {
}
