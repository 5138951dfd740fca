package unnamed;

/**
 * Constants of the semaphore segments.
 */
public final class SemaphoreConstants {
    public static final int SEGMENT_SIZE = 16;
    public static final MarkerSymbol CANCELLED = new MarkerSymbol("CANCELLED");

    private SemaphoreConstants() {
    }
}
