/*
 * Two-state flag telling whether something is shown or hidden.
 */
package unnamed;

public enum Visibility {
    HIDDEN,
    SHOWN
}
