package unnamed;

/**
 * Routes assistant calls to the session controller. The router holds one holder per use
 * (startHolder, stateHolder, stopHolder, sessionHolder); a holder keeps its target in value and
 * controller.
 */
public final class DestinationRouter {
    public final Object value;
    public final Object controller;
    public final DestinationRouter startHolder;
    public final DestinationRouter stateHolder;
    public final DestinationRouter stopHolder;
    public final DestinationRouter sessionHolder;

    /**
     * A holder of target.
     */
    public DestinationRouter(Object target) {
        this.value = target;
        this.controller = target;
        this.startHolder = null;
        this.stateHolder = null;
        this.stopHolder = null;
        this.sessionHolder = null;
    }

    /**
     * A router whose holders all reach the same session controller.
     */
    public DestinationRouter(Object start, Object state, Object stop, Object session) {
        this.value = null;
        this.controller = null;
        this.startHolder = new DestinationRouter(start);
        this.stateHolder = new DestinationRouter(state);
        this.stopHolder = new DestinationRouter(stop);
        this.sessionHolder = new DestinationRouter(session);
    }
}
