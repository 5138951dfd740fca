package unnamed;

/**
 * Which way a D-pad key moves the split between the two panes: left shrinks the left pane,
 * right grows it.
 */
public enum VolumeDirection {
    DECREASE,
    INCREASE
}
