/*
 * Mutable holder for left and top coordinates plus animating and clipped flags.
 */
package unnamed;

public final class BoundsState {

    public int left;
    public int top;
    public boolean animating;
    public boolean clipped;
}
