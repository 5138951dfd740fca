package unnamed;

/**
 * Kotlin's index-overflow check for indexed loops.
 */
public final class CollectionChecks {
    private CollectionChecks() {
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
