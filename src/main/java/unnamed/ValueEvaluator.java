package unnamed;

/**
 * Computes a result object from an input and a float value.
 */
public interface ValueEvaluator {
    Object evaluate(FloatInput input, float value);
}
