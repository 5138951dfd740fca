package unnamed;

/**
 * Marker type of the synthetic defaults-mask constructors; never instantiated, always passed as null.
 */
public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}
