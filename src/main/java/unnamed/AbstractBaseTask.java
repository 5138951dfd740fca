package unnamed;

/**
 * This class adds no members.
 */
public abstract class AbstractBaseTask {
}
