package unnamed;

/**
 * Input a ValueEvaluator reads its values from.
 */
public abstract class FloatInput {
}
