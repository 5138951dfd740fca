package unnamed;

/**
 * Key of a set of values.
 */
public interface ValueKey {
}
