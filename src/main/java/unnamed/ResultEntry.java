package unnamed;

/**
 * An entry registered with a ResultOwner.
 */
public final class ResultEntry {
}
