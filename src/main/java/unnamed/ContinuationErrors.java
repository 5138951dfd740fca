/*
 * Throws Kotlin's NoWhenBranchMatchedException for a when branch that should never be reached.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class ContinuationErrors {
    private ContinuationErrors() {
    }

    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }
}
