package unnamed;

/**
 * Link of a job to its parent job.
 */
public interface ParentHandle {
}
