package unnamed;

import java.io.IOException;

public final class FrameWriteTask extends QueuedTask {
    public final o80 owner;
    public final int id;
    public final long count;

    public FrameWriteTask(String name, o80 owner, int id, long count) {
        super(true, name);
        this.owner = owner;
        this.id = id;
        this.count = count;
    }

    @Override
    public final long runOnce() {
        long nextRun;
        o80 connection = this.owner;
        try {
            // Both paths return -1. An IOException from the write is handed to connection.a(2, 2,
            // e) instead of being thrown.
            nextRun = -1;
            connection.y.q(this.count, this.id);
        } catch (IOException e) {
            nextRun = -1;
            connection.a(2, 2, e);
        }
        return nextRun;
    }
}
