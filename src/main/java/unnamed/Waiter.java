/*
 * Waiter node: the no-arg constructor records the current thread; the int constructor builds the
 * thread-less SENTINEL.
 */
package unnamed;

public final class Waiter {
    public static final Waiter SENTINEL = new Waiter(0);
    public volatile Thread owner;
    public volatile Waiter next;

    public Waiter() {
        FutureBase.atomicHelper.putThread(this, Thread.currentThread());
    }

    public Waiter(int i) {}
}
