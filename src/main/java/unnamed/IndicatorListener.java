package unnamed;

/**
 * Told when an indicator animation has ended.
 */
public interface IndicatorListener {
    void onEnd(IndicatorState state);
}
