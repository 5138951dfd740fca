package unnamed;

/**
 * Asks MainActivity to run a background task (BackgroundTaskLambda kind 4); payload describes it.
 */
public final class BackgroundTaskEvent extends MainEvent {
    public final Object payload;

    public BackgroundTaskEvent(Object payload) {
        this.payload = payload;
    }
}
