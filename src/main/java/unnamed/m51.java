package unnamed;

/**
 * A queued task; a() runs it once and returns the delay before the next run, or -1 for none.
 */
public abstract class m51 {
    public final boolean cancelable;
    public final String name;

    public m51(boolean cancelable, String name) {
        this.cancelable = cancelable;
        this.name = name;
    }

    public abstract long a();

    @Override
    public String toString() {
        return name;
    }
}
