package unnamed;

/**
 * The function type ActionTask2 implements: an action of no arguments (see ActionCallback).
 */
public interface ez extends ActionCallback {
}
