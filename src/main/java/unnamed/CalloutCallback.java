package unnamed;

/**
 * The callout's host (kind 1): made by the mascot controller (an AssistantMascotController) and
 * handed to the callout. margins are the controller's insets; the controller's insets listener
 * keeps them current, and CalloutLayoutTask keeps the callout inside them.
 */
public final class CalloutCallback {
    public final byte kind;
    public final Object controller;
    public CalloutMargins margins = new CalloutMargins(0, 0, 0, 0);

    public CalloutCallback(Object controller, byte kind) {
        this.kind = kind;
        this.controller = controller;
    }
}
