package unnamed;

/**
 * This class adds no members and serves only as an abstract subtype of u91.
 */
public abstract class AbstractBaseTask extends u91 {
}
