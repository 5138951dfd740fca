package unnamed;

/**
 * How an available update is offered: inline on the update page, or in a dialog that blocks
 * Settings until the update starts.
 */
public enum UpdatePresentation {
    INLINE_CONFIRMATION,
    BLOCKING_DIALOG
}
