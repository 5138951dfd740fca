package unnamed;

/**
 * Told once when an assistant session's work is complete (SessionStateTask kind 2 calls it only while
 * the session it was made for is still the current one).
 */
public interface SessionCallback {
    void onComplete();
}
