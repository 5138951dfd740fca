package unnamed;

/**
 * Kotlin's collection intrinsics as the theme screens call them.
 */
public final class CollectionSupport {
    private CollectionSupport() {
    }

    /** An index counter went past Int.MAX_VALUE. */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
