package unnamed;

/**
 * Told about scrolling so it can give feedback (as androidx's ScrollFeedbackProviderCompat): the
 * input device, source and axis of each event, then how far it scrolled or which limit it hit.
 */
public interface ScrollFeedbackListener {
    void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart);

    void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels);
}
