package unnamed;

import java.io.IOException;

/**
 * A response body source reading from its exchange's stream. A failed read retires the
 * connection and releases the exchange.
 */
public abstract class ClosableSourceBase {
    public final Exchange exchange;
    public boolean closed;

    public ClosableSourceBase(Exchange exchange) {
        this.exchange = exchange;
    }

    public long read(Buffer sink, long byteCount) throws IOException {
        try {
            return exchange.body.read(sink.buffer, byteCount);
        } catch (IOException e) {
            exchange.connection.noNewExchanges();
            releaseExchange();
            throw e;
        }
    }

    public abstract void close();

    /** Tells the exchange its response body is done. */
    public final void releaseExchange() {
        exchange.responseBodyComplete();
    }
}
