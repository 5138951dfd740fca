package unnamed;

/**
 * Declares nothing itself.
 */
public abstract class AbstractHelper {
}
