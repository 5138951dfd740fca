/*
 * Raises Kotlin's uninitialized-property exception naming the given property; the call never
 * returns normally.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LateinitChecks {
    private LateinitChecks() {
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
