package unnamed;

import java.util.NoSuchElementException;

/**
 * Kotlin's check for an empty collection where an element is required (maxOf and friends).
 */
public final class io0 {
    private io0() {
    }

    public static void l() {
        throw new NoSuchElementException();
    }
}
