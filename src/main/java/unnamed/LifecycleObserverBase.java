/*
 * Tracks one observer's active state against a shared source whose counter it moves up or down by
 * one on each change. When that counter crosses zero, the source's f() or g() runs exactly once
 * per crossing. A guard flag on the source keeps nested calls from running the loop twice.
 * Subclasses override the hook methods.
 */
package unnamed;

public abstract class LifecycleObserverBase {
    public final fn0 observer;
    public final androidx.lifecycle.b source;
    public int version;
    public boolean active;

    public LifecycleObserverBase(androidx.lifecycle.b source, fn0 observer) {
        this.source = source;
        // Starts at -1.
        this.version = -1;
        this.observer = observer;
    }

    public final void setActive(boolean active) {
        if (active == this.active) {
            return;
        }
        this.active = active;
        androidx.lifecycle.b source = this.source;
        // Example: counter 0, activating makes it 1; the loop sees 0 → 1 and calls f() once, then
        // re-reads 1 and stops.
        int previous = source.c;
        int delta = true != this.active ? -1 : 1;
        source.c = previous + delta;
        // While the flag is set, nested setActive calls, including ones from f() or g(), only
        // adjust the counter; the outer loop re-reads it and reacts.
        if (!source.d) {
            source.d = true;
            while (true) {
                try {
                    int current = source.c;
                    if (previous != current) {
                        boolean becameInactive = previous > 0 && current == 0;
                        boolean becameActive = previous == 0 && current > 0;
                        previous = current;
                        if (becameActive) {
                            source.f();
                        } else if (becameInactive) {
                            source.g();
                        }
                    } else {
                        source.d = false;
                        break;
                    }
                } catch (Throwable th) {
                    // Clears the flag before rethrowing, so a failing f() or g() does not block
                    // later calls.
                    source.d = false;
                    throw th;
                }
            }
        }
        if (this.active) {
            source.c(this);
        }
    }

    public void detach() {
    }

    public boolean shouldBeActive() {
        return true;
    }

    public boolean isAttachedTo(LifecycleProvider lifecycleProvider) {
        return false;
    }
}
