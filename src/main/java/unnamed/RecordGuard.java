package unnamed;

import android.media.AudioRecord;

/**
 * Holds the recorder currently in use. Whoever finds its own recorder still in {@link #current}
 * (checked and cleared under {@link #lock}) is the one that stops and releases it.
 */
public final class RecordGuard {
    public final Object lock = new Object();
    public AudioRecord current;
}
