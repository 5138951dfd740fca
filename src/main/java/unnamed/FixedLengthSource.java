/*
 * Reads a response body of known length from an exchange and never hands out more than the
 * declared byte count. An early end of stream is treated as a protocol error. The remaining count
 * drops with each read. releaseExchange is called when the count reaches zero, when the stream
 * ends early, or when close cannot drain the rest.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

public final class FixedLengthSource extends ClosableSourceBase {
    public final Exchange source;
    public long bytesRemaining;

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        if (closed) {
            Logger2.fail("closed");
            return 0L;
        } else if (bytesRemaining == 0L) {
            return -1L;
        } else {
            // The request is capped at the bytes left, so with 10 left and 8192 asked at most 10
            // are read and nothing past the body is taken.
            long read = super.read(sink, Math.min(bytesRemaining, byteCount));
            // The stream ended before contentLength bytes arrived, so the connection is barred
            // from new exchanges before the error is thrown.
            if (read == -1) {
                source.connection.noNewExchanges();
                ProtocolException protocolException = new ProtocolException("unexpected end of stream");
                releaseExchange();
                throw protocolException;
            }
            long j = this.bytesRemaining - read;
            this.bytesRemaining = j;
            if (j == 0L) {
                releaseExchange();
            }
            return read;
        }
    }

    @Override
    public final void close() {
        if (closed) {
            return;
        }
        if (bytesRemaining != 0) {
            // Try to drain the rest within 100 ms so the connection can be reused
            boolean discarded;
            try {
                discarded = Util.skipAll(this, 100);
            } catch (IOException e) {
                discarded = false;
            }
            if (!discarded) {
                source.connection.noNewExchanges();
                releaseExchange();
            }
        }
        closed = true;
    }

    public FixedLengthSource(Exchange $source, long contentLength) {
        super($source);
        source = $source;
        bytesRemaining = contentLength;
        // An empty body needs no reads, so the exchange is released at once.
        if (contentLength == 0) {
            releaseExchange();
        }
    }
}
