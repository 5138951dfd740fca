package unnamed;

/**
 * Supplies a string on demand (for the assistant, the signed-in user id).
 */
public interface StringProvider extends ActionCallback {
}
