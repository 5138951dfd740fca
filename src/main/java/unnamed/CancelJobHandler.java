/*
 * Adapts a Cancellable to the ThreadPool invoke hook, so invoking this cancels the job.
 */
package unnamed;

public final class CancelJobHandler extends ThreadPool {
    public final Cancellable job;

    public CancelJobHandler(Cancellable cancellable) {
        this.job = cancellable;
    }

    @Override
    public final void invoke() {
        this.job.cancel();
    }
}
