package unnamed;

/**
 * Allocates an instance of a class without running its constructors.
 */
public abstract class InstanceAllocator {
    public abstract Object newInstance(Class cls) throws Exception;
}
