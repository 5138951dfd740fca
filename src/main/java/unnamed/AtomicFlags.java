/*
 * Holds process-wide static flags: two AtomicBoolean instances usable from several threads, two
 * plain booleans, and a constant NONE of zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AtomicFlags {
    public static final int NONE;
    public static final AtomicBoolean started;
    public static final AtomicBoolean running;
    public static boolean installed;
    public static boolean ready;

    static {
        NONE = 0;
        started = new AtomicBoolean();
        running = new AtomicBoolean();
    }
}
