package unnamed;

/**
 * Outcome of a local input check (see Validators): {@link ValidationSuccess} or an
 * {@link InvalidResult} naming the failed rule.
 */
public abstract class ResultState {
}
