/*
 * Three states for whether something is shown, hidden or disabled.
 */
package unnamed;

public enum VisibilityState {
    SHOW,
    HIDE,
    DISABLED
}
