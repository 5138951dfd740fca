package unnamed;

import java.io.Closeable;
import java.io.IOException;

/** Header-parsing, closing and I/O helpers of the HTTP client (as OkHttp's internal Util). */
public final class Util {
    /** The client's name, as it starts web socket thread names. */
    public static final String OKHTTP_NAME = "okhttp";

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

    /** The index of the first c in s between start and end, or end when there is none. */
    public static int delimiterOffset(String s, char c, int start, int end) {
        for (int i = start; i < end; i++) {
            if (s.charAt(i) == c) {
                return i;
            }
        }
        return end;
    }

    /** The index of the first character between start and end that is not ASCII whitespace. */
    public static int indexOfFirstNonAsciiWhitespace(int start, int end, String s) {
        for (int i = start; i < end; i++) {
            switch (s.charAt(i)) {
                case '\t':
                case '\n':
                case '\f':
                case '\r':
                case ' ':
                    break;
                default:
                    return i;
            }
        }
        return end;
    }

    /** The index after the last character between start and end that is not ASCII whitespace. */
    public static int indexOfLastNonAsciiWhitespace(int start, int end, String s) {
        for (int i = end - 1; i >= start; i--) {
            switch (s.charAt(i)) {
                case '\t':
                case '\n':
                case '\f':
                case '\r':
                case ' ':
                    break;
                default:
                    return i + 1;
            }
        }
        return start;
    }

    /** Closes closeable, ignoring any failure but a runtime exception. */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
        }
    }
}
