package unnamed;

/**
 * A named queue of scheduled tasks (the group a ScheduledTask belongs to), as the task log shows it.
 */
public final class TaskGroup {
    public final String name;

    public TaskGroup(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
