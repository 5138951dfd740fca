package unnamed;

/** A coroutine's job (kotlinx.coroutines.Job). */
public interface CancellableJob extends kotlinx.coroutines.Job {
}
