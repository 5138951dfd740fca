package unnamed;

import okio.BufferedSource;

/** One HTTP request/response exchange: its response body stream and the connection it runs on. */
public final class Exchange {
    public final Connection connection = new Connection();
    public final BufferedSource body;
    public boolean responseDone;

    public Exchange(BufferedSource body) {
        this.body = body;
    }

    /** Marks the response body finished, so the exchange is released. */
    public void responseBodyComplete() {
        responseDone = true;
    }

    /** The connection an exchange runs on. */
    public static final class Connection {
        public boolean noNewExchanges;

        /** Retires the connection: it takes no new exchanges. */
        public void noNewExchanges() {
            noNewExchanges = true;
        }
    }
}
