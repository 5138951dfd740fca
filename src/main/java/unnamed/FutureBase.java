package unnamed;

/**
 * Holder of the helper that writes a waiter's fields; the plain volatile writes stand in for
 * the field updaters a resolvable future uses.
 */
public final class FutureBase {
    public static final AtomicHelper atomicHelper = new AtomicHelper();

    private FutureBase() {}

    public static final class AtomicHelper {
        public void putThread(Waiter waiter, Thread thread) {
            waiter.owner = thread;
        }

        public void putNext(Waiter waiter, Waiter next) {
            waiter.next = next;
        }
    }
}
