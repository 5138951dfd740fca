/*
 * Three steps of a permission flow: nothing pending, ask, or explain via settings.
 */
package unnamed;

public enum PermissionRequestState {
    NONE,
    REQUEST,
    EXPLAIN_SETTINGS;
}
