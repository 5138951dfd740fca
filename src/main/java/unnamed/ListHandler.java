package unnamed;

/**
 * Handles the list of a dialog built from DialogParams.
 */
public interface ListHandler {
}
