package unnamed;

/**
 * The drawable an indicator animation runs on.
 */
public interface IndicatorState {
}
