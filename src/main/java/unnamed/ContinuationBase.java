package unnamed;

/**
 * Marker of the continuation implementations (its class name is used in stack traces).
 */
public interface ContinuationBase {
}
