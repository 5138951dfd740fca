package unnamed;

/**
 * Base of the transforms; holds the two values it was built with.
 */
public abstract class BaseTransform {
    public final Object first;
    public final Object second;

    public BaseTransform(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
