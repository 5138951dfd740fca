package unnamed;

/**
 * The session generation counter; callers synchronize on the instance.
 */
public final class SessionCounter {
    public long value;
}
