/*
 * Callback that is handed a ListenerResult through onResult.
 */
package unnamed;

public interface ResultListener2 {
    void onResult(ListenerResult result);
}
