package unnamed;

/** A coroutine's job (kotlinx.coroutines.Job). */
public interface JobHandle extends kotlinx.coroutines.Job {
    /** The job's state: an {@link IncompleteState} while it has not completed, else its outcome. */
    default Object state() {
        if (isCompleted()) {
            return isCancelled() ? new Failure(getCancellationException()) : kotlin.Unit.INSTANCE;
        }
        return Incomplete.INSTANCE;
    }

    /** Completes the job with the value; false if it was already complete or can't be completed. */
    default boolean complete(Object value) {
        if (this instanceof kotlinx.coroutines.CompletableDeferred) {
            return ((kotlinx.coroutines.CompletableDeferred<Object>) this).complete(value);
        }
        if (this instanceof kotlinx.coroutines.CompletableJob) {
            return ((kotlinx.coroutines.CompletableJob) this).complete();
        }
        return false;
    }

    /** The state of a job still running. */
    final class Incomplete implements IncompleteState {
        static final Incomplete INSTANCE = new Incomplete();

        private Incomplete() {
        }
    }
}
