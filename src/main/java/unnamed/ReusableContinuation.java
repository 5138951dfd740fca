package unnamed;

import java.lang.reflect.Field;

import kotlin.coroutines.Continuation;

import sun.misc.Unsafe;

/**
 * A continuation that can keep one completion cell (ValueGroup) for reuse in its reusable slot,
 * read and written through Unsafe at REUSABLE_OFFSET.
 */
public abstract class ReusableContinuation implements Continuation {
    public static final long REUSABLE_OFFSET;

    static {
        try {
            Field unsafeField = Unsafe.class.getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);
            Unsafe unsafe = (Unsafe) unsafeField.get(null);
            REUSABLE_OFFSET = unsafe.objectFieldOffset(ReusableContinuation.class.getDeclaredField("reusable"));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public volatile Object reusable;
}
