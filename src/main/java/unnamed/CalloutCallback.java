package unnamed;

/**
 * The callout's host (kind 1): made by the mascot controller (an AssistantMascotController) and
 * handed to the callout. CalloutLayoutTask keeps the callout inside the controller's insets.
 */
public final class CalloutCallback {
    public final byte kind;
    public final Object controller;

    public CalloutCallback(Object controller, byte kind) {
        this.kind = kind;
        this.controller = controller;
    }
}
