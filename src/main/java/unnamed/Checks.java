package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's equality and initialisation intrinsics, and a failed check. */
public final class Checks {

    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
