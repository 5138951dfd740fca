package unnamed;

/** Marks a suspending function type. */
public interface SuspendTask {
}
