package unnamed;

import sun.misc.Unsafe;

/** Holder of the platform's Unsafe instance used by lock-free counters. */
public final class UnsafeHolder {
    public static final Unsafe unsafe = UnsafeAccess.UNSAFE;

    private UnsafeHolder() {
    }
}
