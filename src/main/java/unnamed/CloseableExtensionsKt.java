/*
 * Closes a resource when a use block ends, so that the block's own failure, if any, is the one
 * that propagates.
 */
package unnamed;

import java.io.Closeable;

/**
 * Kotlin's Closeable.use epilogue: closes, adding a close failure to the primary one.
 */
public final class CloseableExtensionsKt {
    private CloseableExtensionsKt() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            try {
                closeable.close();
            } catch (java.io.IOException e) {
                // With no primary failure, a checked close failure is rethrown unchecked.
                throw new RuntimeException(e);
            }
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}
