package unnamed;

/**
 * A task of a TaskScheduler: its group (info) and the work it runs.
 */
public final class ScheduledTask {
    public final TaskGroup info;
    public final Runnable body;

    public ScheduledTask(TaskGroup info, Runnable body) {
        this.info = info;
        this.body = body;
    }

    @Override
    public String toString() {
        return this.info + " task";
    }
}
