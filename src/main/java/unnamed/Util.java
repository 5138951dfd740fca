package unnamed;

import java.io.IOException;

/** I/O helpers of the HTTP client. */
public final class Util {
    private Util() {
    }

    /**
     * Reads and discards the source until it is exhausted; returns false if that does not happen
     * within the given time.
     */
    public static boolean skipAll(ClosableSourceBase source, int timeoutMillis) throws IOException {
        long deadline = System.nanoTime() + timeoutMillis * 1_000_000L;
        Buffer skip = new Buffer();
        while (System.nanoTime() < deadline) {
            if (source.read(skip, 8192L) == -1L) {
                return true;
            }
            skip.buffer.clear();
        }
        return false;
    }
}
