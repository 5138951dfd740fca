package unnamed;

/** A coroutine's job (kotlinx.coroutines.Job). */
public interface Job extends CancellableJob {
}
