package unnamed;

/**
 * Marker for callbacks handed to the library helpers.
 */
public interface Callback {
}
