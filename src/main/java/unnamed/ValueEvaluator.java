package unnamed;

/**
 * Computes a result object from JSON input and a float value (a scale).
 */
public interface ValueEvaluator {
    Object evaluate(JsonReader input, float value) throws java.io.IOException;
}
