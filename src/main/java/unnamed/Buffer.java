package unnamed;

import java.io.IOException;
import okio.Sink;
import okio.Timeout;

/** A buffer of bytes (okio Buffer); as a sink, whatever is written to it is kept in it. */
public final class Buffer implements Sink {
    public final okio.Buffer buffer = new okio.Buffer();

    @Override
    public void write(okio.Buffer source, long byteCount) throws IOException {
        buffer.write(source, byteCount);
    }

    @Override
    public void flush() {
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public void close() {
    }
}
