package unnamed;

/**
 * A one-shot flag shared by draw listeners: set once the first draw has posted its work.
 */
public final class DispatchState {
    public boolean dispatched;
}
