package unnamed;

/**
 * Told once per dispatch, under the dispatcher's lock (see LockedDispatcher).
 */
public interface DispatchListener {
    void onDispatch();
}
