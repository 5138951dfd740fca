package unnamed;

import java.io.IOException;

public final class FrameWriteTask extends QueuedTask {
    public final Http2Connection owner;
    public final int id;
    public final long count;

    public FrameWriteTask(String name, Http2Connection owner, int id, long count) {
        super(true, name);
        this.owner = owner;
        this.id = id;
        this.count = count;
    }

    @Override
    public final long runOnce() {
        long nextRun;
        Http2Connection connection = this.owner;
        try {
            // Both paths return -1. An IOException from the write is handed to connection.close(2, 2,
            // e) instead of being thrown.
            nextRun = -1;
            connection.writer.windowUpdate(this.count, this.id);
        } catch (IOException e) {
            nextRun = -1;
            connection.close(2, 2, e);
        }
        return nextRun;
    }
}
