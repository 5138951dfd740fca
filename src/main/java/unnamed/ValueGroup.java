package unnamed;

import java.lang.reflect.Field;

import kotlin.coroutines.Continuation;

import sun.misc.Unsafe;

/**
 * Completion cell of a cancellable continuation: a decision word and a state object, updated in
 * place through Unsafe at DECISION_OFFSET and STATE_OFFSET (AppUtils.claimCompletion reuses one).
 */
public class ValueGroup {
    public static final long DECISION_OFFSET;
    public static final long STATE_OFFSET;

    static {
        try {
            Field unsafeField = Unsafe.class.getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);
            Unsafe unsafe = (Unsafe) unsafeField.get(null);
            DECISION_OFFSET = unsafe.objectFieldOffset(ValueGroup.class.getDeclaredField("decision"));
            STATE_OFFSET = unsafe.objectFieldOffset(ValueGroup.class.getDeclaredField("state"));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public final int resumeMode;
    public final Continuation delegate;
    public volatile int decision = 536870911;
    public volatile Object state;
    public volatile Object parentHandle;

    public ValueGroup(int resumeMode, Continuation delegate) {
        this.resumeMode = resumeMode;
        this.delegate = delegate;
    }

    /** Forgets the parent job link of a completed cell so it is not reused. */
    public void detachChild() {
        this.parentHandle = null;
    }
}
