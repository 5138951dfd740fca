/*
 * Captures a target, a value, a kind and a flag so that a delivery can be posted and run later;
 * run picks the action by kind.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * Posted deliveries; kind 4 hands a retrieved typeface to its FontCallback.
 */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final Object value;
    public final byte kind;
    public final boolean flag;

    public TaskRunnable(Object target, Object value, byte kind, boolean flag) {
        this.target = target;
        this.value = value;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (this.kind) {
            // Casts target to FontCallback and value to Typeface; the flag is not read.
            case 4:
                ((FontCallback) this.target).onTypefaceRetrieved((Typeface) this.value);
                return;
            default:
                // Any other kind throws.
                throw new IllegalStateException("TaskRunnable kind " + this.kind);
        }
    }
}
