package unnamed;

/**
 * Base of the closeable resources; KEY identifies them.
 */
public abstract class ResourceBase {
    public static final Object KEY = new Object();
}
