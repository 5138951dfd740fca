package unnamed;

/**
 * A connection handed to a ContextUtils callback once it is up.
 */
public interface Connection {
}
