/*
 * Four network speed labels: none, fast, slow and unknown.
 */
package unnamed;

public enum NetworkSpeed {
    NONE,
    FAST,
    SLOW,
    UNKNOWN;
}
