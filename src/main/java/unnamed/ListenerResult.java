package unnamed;

/**
 * Result handed to a ResultListener2.
 */
public interface ListenerResult {
}
