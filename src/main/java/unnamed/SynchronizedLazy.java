/*
 * Lazy holder that runs its initializer at most once, using double-checked locking on itself.
 * Later reads return the stored value without locking.
 */
package unnamed;

import java.io.Serializable;

public final class SynchronizedLazy implements Serializable {

    public ActionCallback initializer;

    public volatile Object value;

    public final Object lock;

    public SynchronizedLazy(ActionCallback initializer) {
        this.initializer = initializer;
        // The KIND_25 constant marks "not computed yet", so null remains a valid computed value.
        this.value = ValueParser.KIND_25;
        this.lock = this;
    }

    public final Object getValue() {
        Object value = this.value;
        ValueParser uninitialized = ValueParser.KIND_25;
        if (value != uninitialized) {
            return value;
        }
        synchronized (lock) {
            // The value is re-read under the lock, because another thread may have finished
            // initializing between the unlocked check and getting the lock.
            value = this.value;
            if (value == uninitialized) {
                ActionCallback initializer = this.initializer;
                initializer.getClass();
                value = initializer.call();
                this.value = value;
                // The initializer is dropped after use, so whatever it captured can be garbage
                // collected.
                this.initializer = null;
            }
        }
        return value;
    }

    @Override
    public final String toString() {
        // toString only reports a value that is already computed, and never triggers
        // initialization itself.
        if (this.value != ValueParser.KIND_25) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
