/*
 * Reads the private static theUnsafe field of Unsafe by reflection once, during class
 * initialization. UNSAFE and unsafe hold the same instance.
 */
package unnamed;

import java.lang.reflect.Field;
import sun.misc.Unsafe;

/** The platform's sun.misc.Unsafe instance, for field updaters of lock-free structures. */
public final class UnsafeAccess {

    public static final Unsafe UNSAFE = load();
    public static final Unsafe unsafe = UNSAFE;

    private UnsafeAccess() {
    }

    private static Unsafe load() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an IllegalStateException, which makes class
            // initialization fail.
            throw new IllegalStateException(e);
        }
    }
}
