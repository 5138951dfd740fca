package unnamed;

import java.io.IOException;

/**
 * A multiplexed (HTTP/2) connection: writer writes its frames, close() closes it with error codes.
 */
public class Http2Connection {
    public final FrameWriter writer;

    public Http2Connection(FrameWriter writer) {
        this.writer = writer;
    }

    /** Closes the connection with the given error codes and cause. */
    public void close(int connectionCode, int streamCode, IOException cause) {
    }

    /** Writes the frames of a connection. */
    public interface FrameWriter {
        /** Writes a window update granting count bytes to stream id. */
        void windowUpdate(long count, int id) throws IOException;
    }
}
