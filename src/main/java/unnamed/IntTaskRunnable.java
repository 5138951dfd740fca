package unnamed;

/**
 * Posted deliveries of an int; kind 1 reports a failed font request to its FontCallback.
 */
public final class IntTaskRunnable implements Runnable {
    public final Object target;
    public final int value;
    public final byte kind;

    public IntTaskRunnable(Object target, int value, byte kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 1:
                ((FontCallback) this.target).onTypefaceRequestFailed(this.value);
                return;
            default:
                throw new IllegalStateException("IntTaskRunnable kind " + this.kind);
        }
    }
}
