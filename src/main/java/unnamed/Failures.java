/*
 * Static helpers that each throw. Four of them throw IllegalStateException with the given message,
 * and one throws Kotlin's NoWhenBranchMatchedException.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Outlined throw helpers for theme (GLT) content and platform services. */
public final class Failures {

    private Failures() {
    }

    public static void invalidContent(String message) {
        throw new IllegalStateException(message);
    }

    public static void unsupported(String message) {
        throw new IllegalStateException(message);
    }

    public static void unavailable(String message) {
        throw new IllegalStateException(message);
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }
}
