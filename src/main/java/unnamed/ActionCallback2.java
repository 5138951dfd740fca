/*
 * Callback with a dismissal hook and a hook that delivers an int and an object.
 */
package unnamed;

public interface ActionCallback2 {

    void onDismiss();
    void onResult(int i, Object obj);
}
