package unnamed;

/**
 * Marks a constructor that fills in default arguments (as Kotlin's DefaultConstructorMarker);
 * callers pass null.
 */
public final class DefaultsMarker {

    private DefaultsMarker() {
    }
}
