package unnamed;

/**
 * The installed version is the latest one.
 */
public final class UpToDate extends UpdateStatus {
    public static final UpToDate INSTANCE = new UpToDate();

    private UpToDate() {
    }

    @Override
    public String toString() {
        return "UpToDate";
    }
}
