package unnamed;

/**
 * The change that brings the bubble view in line with BubbleAction. HomeBubbleService switches on
 * the ordinal: 0 adds the view, 1 removes it, 2 leaves it.
 */
public enum BubbleSyncAction {
    SHOW,
    HIDE,
    NONE
}
