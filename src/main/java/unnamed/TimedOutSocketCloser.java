/*
 * Timeout hook that closes a socket once its timeout fires, and builds the SocketTimeoutException
 * reported for that timeout. A failed close is logged, not raised, except for AssertionErrors that
 * don't match one specific pattern.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import kotlin.text.StringsKt;

public final class TimedOutSocketCloser extends ThreadPool {
    public final Socket socket;

    public TimedOutSocketCloser(Socket socket) {
        this.socket = socket;
    }

    @Override
    public final void onTimeout() {
        Socket socket = this.socket;
        try {
            socket.close();
        } catch (AssertionError e) {
            if (e.getCause() != null) {
                final var message = e.getMessage();
                final boolean socketNameFailed = message != null ? StringsKt.contains(message, "getsockname failed", false) : false;
                if (socketNameFailed) {
                    IoLogging.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
                    return;
                }
            }
            throw e;
        } catch (Exception e) {
            // Ordinary exceptions from close are logged at WARNING and dropped, so onTimeout
            // completes normally.
            IoLogging.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        }
    }

    public final IOException newTimeoutException(IOException cause) {
        SocketTimeoutException timeout = new SocketTimeoutException("timeout");
        // A null cause leaves the timeout exception without a cause.
        if (cause != null) {
            timeout.initCause(cause);
        }
        return timeout;
    }
}
