package unnamed;

/**
 * Allocates an instance of a class without running its constructors.
 */
public abstract class qa1 {
    public abstract Object a(Class cls) throws Exception;
}
