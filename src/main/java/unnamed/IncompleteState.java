package unnamed;

/**
 * State of a job that has not completed yet.
 */
public interface IncompleteState {
}
