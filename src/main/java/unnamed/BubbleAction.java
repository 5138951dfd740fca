package unnamed;

/**
 * What the home bubble should be: shown, hidden for now (screen off or locked), or disabled.
 */
public enum BubbleAction {
    SHOW,
    HIDE,
    DISABLED
}
