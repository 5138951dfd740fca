/*
 * A linked-list segment whose single volatile int packs a pointer count (upper 16 bits, one
 * pointer = 65536) with a cleaned count (lower bits). tryRetain adds a pointer, releasePointer
 * drops one, and pointerReleased adds a cleaned slot. The packed value equals getCount() only when
 * no pointers remain and every slot is cleaned, which is the reclaimable state for any segment
 * that has a successor.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import sun.misc.Unsafe;
import kotlinx.coroutines.Job;

public abstract class CountedReference extends LinkedNode implements NotCompletedMarker {
    public static final AtomicIntegerFieldUpdater UPDATER = AtomicIntegerFieldUpdater.newUpdater(CountedReference.class, "cleanedAndPointers$volatile");
    public static final long OFFSET;
    public final long capacity;
    // Pointer count in the upper 16 bits, cleaned count in the lower bits.
    private volatile int cleanedAndPointers$volatile;

    static {
        try {
            // The offset is resolved once so that tryRetain and isReclaimable can read and CAS the
            // field directly; the name string must match the declared field exactly.
            OFFSET = UnsafeHolder.unsafe.objectFieldOffset(CountedReference.class.getDeclaredField("cleanedAndPointers$volatile"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public abstract int getCount();

    public abstract void forEachPointer(int index, Job context);

    @Override
    public final boolean isReclaimable() {
        return UnsafeHolder.unsafe.getIntVolatile(this, OFFSET) == this.getCount() && getNext() != null;
    }

    public final boolean releasePointer() {
        // Example with getCount() 4 and packed 0x10004 (one pointer, four cleaned): subtracting
        // 65536 leaves 4, so a segment that has a successor reports it can be reclaimed.
        return UPDATER.addAndGet(this, -65536) == this.getCount() && getNext() != null;
    }

    public final void pointerReleased() {
        // Adds one cleaned slot; once that makes the value equal getCount() with no pointers left,
        // the segment unlinks itself.
        if (UPDATER.incrementAndGet(this) == this.getCount()) {
            remove();
        }
    }

    public final boolean tryRetain() {
        Unsafe unsafe;
        long offset;
        int current;
        do {
            unsafe = UnsafeHolder.unsafe;
            offset = OFFSET;
            current = unsafe.getIntVolatile(this, offset);
            // A segment that is already reclaimable is never retained again; otherwise the CAS is
            // retried until one pointer has been added on top of a fresh read.
            if (current == this.getCount() && getNext() != null) {
                return false;
            }
        } while (!unsafe.compareAndSwapInt(this, offset, current, current + 65536));

        return true;
    }

    public CountedReference(long capacity, CountedReference parent, int pointers) {
        super(parent);
        this.capacity = capacity;
        // The cleaned count starts at zero, and the initial pointers are placed in the upper half.
        this.cleanedAndPointers$volatile = pointers << 16;
    }
}
