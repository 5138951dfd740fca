/*
 * Runnable base holding a delay and a repeat flag, both mutable after construction.
 */
package unnamed;

public abstract class DelayedRunnable implements Runnable {
    public long delay;
    public boolean repeating;

    public DelayedRunnable(long delay, boolean repeating) {
        this.delay = delay;
        this.repeating = repeating;
    }

}
