package unnamed;

/**
 * What the assistant session callout shows the session doing (SessionStateTask kind 1 sets it from
 * the session's events): listening to the user, processing the request, responding.
 */
public enum ProcessingState {
    LISTENING,
    PROCESSING,
    RESPONDING
}
