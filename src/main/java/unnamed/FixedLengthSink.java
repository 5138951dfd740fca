/*
 * Okio sink that forwards writes to a delegate while counting them against a declared content
 * length, where -1 means no limit. Writing past that length, or closing before reaching it, throws
 * a ProtocolException. I/O failures from write, flush and close go through complete. complete
 * notifies the exchange once via bodyComplete and throws whatever exception that call returns.
 * Later failures get their own exception back unchanged.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import okio.Sink;
import okio.Timeout;

public final class FixedLengthSink implements Sink {
    public final BodyCompleteListener exchange;
    public final Sink delegate;
    public final long contentLength;
    public long bytesReceived;
    public boolean closed;
    public boolean completed;

    public FixedLengthSink(BodyCompleteListener exchange, Sink delegate, long contentLength) {
        // Throws NullPointerException at construction when delegate is null.
        delegate.getClass();
        this.exchange = exchange;
        this.delegate = delegate;
        this.contentLength = contentLength;
    }

    public final void closeDelegate() throws IOException {
        this.delegate.close();
    }

    @Override
    public final Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public final void close() throws IOException {
        if (this.closed) {
            return;
        }
        this.closed = true;
        long limit = this.contentLength;
        // With a limit of 10 and 7 bytes written, close throws here and the delegate stays open.
        // Because closed is already true, a second close returns quietly.
        if (limit != -1 && this.bytesReceived != limit) {
            throw sneakyThrow(new ProtocolException("unexpected end of stream"));
        }
        try {
            closeDelegate();
            // Completion with no error is reported only after the delegate has closed without
            // throwing.
            complete(null);
        } catch (Exception e) {
            // I/O failures are reported to the exchange before being rethrown
            if (!(e instanceof IOException)) {
                throw e;
            }
            throw sneakyThrow(complete((IOException) e));
        }
    }

    @Override
    public final void flush() throws IOException {
        try {
            flushDelegate();
        } catch (Exception e) {
            if (!(e instanceof IOException)) {
                throw e;
            }
            throw sneakyThrow(complete((IOException) e));
        }
    }

    public final void flushDelegate() throws IOException {
        this.delegate.flush();
    }

    public final IOException complete(IOException iOException) {
        // This guard limits the exchange to one bodyComplete call per sink.
        if (this.completed) {
            return iOException;
        }
        this.completed = true;
        return this.exchange.bodyComplete(false, true, iOException);
    }

    @Override
    public final String toString() {
        return FixedLengthSink.class.getSimpleName() + '(' + this.delegate + ')';
    }

    @Override
    public final void write(okio.Buffer buffer, long byteCount) throws IOException {
        if (this.closed) {
            Logger2.fail("closed");
            return;
        }
        long limit = this.contentLength;
        // The check uses the total after this write. With a limit of 10 and 8 bytes received, a
        // write of 3 gives 11 and is rejected before any bytes reach the delegate.
        if (limit == -1 || this.bytesReceived + byteCount <= limit) {
            try {
                this.delegate.write(buffer, byteCount);
                // Bytes are counted only after the delegate accepts them, so a failed write adds
                // nothing.
                this.bytesReceived += byteCount;
                return;
            } catch (Exception e) {
                if (!(e instanceof IOException)) {
                    throw e;
                }
                throw sneakyThrow(complete((IOException) e));
            }
        }
        StringBuilder sb = new StringBuilder("expected ");
        sb.append(limit);
        sb.append(" bytes but received ");
        sb.append(this.bytesReceived + byteCount);
        throw sneakyThrow(new ProtocolException(sb.toString()));
    }

    // Throws a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable propagate unchanged. The RuntimeException
        // return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
