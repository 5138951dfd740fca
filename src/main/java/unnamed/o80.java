package unnamed;

import java.io.IOException;

/**
 * A multiplexed connection: y writes its frames, a() closes it with error codes.
 */
public class o80 {
    public final FrameWriter y;

    public o80(FrameWriter writer) {
        this.y = writer;
    }

    /** Closes the connection with the given error codes and cause. */
    public void a(int connectionCode, int streamCode, IOException cause) {
    }

    /** Writes the frames of a connection. */
    public interface FrameWriter {
        /** Writes a window update granting count bytes to stream id. */
        void q(long count, int id) throws IOException;
    }
}
