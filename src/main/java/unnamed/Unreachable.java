package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * Thrown where a switch over enum ordinals meets an ordinal it does not handle.
 */
public final class Unreachable {
    private Unreachable() {
    }

    public static void fail() {
        throw new NoWhenBranchMatchedException();
    }
}
