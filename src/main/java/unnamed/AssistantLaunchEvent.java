package unnamed;

/**
 * Asks MainActivity to launch media the assistant requested (AssistantLaunchContinuation);
 * payload is the assistant's request.
 */
public final class AssistantLaunchEvent extends MainEvent {
    public final Object payload;

    public AssistantLaunchEvent(Object payload) {
        this.payload = payload;
    }
}
