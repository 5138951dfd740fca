package unnamed;

/**
 * Insets in pixels that the mascot keeps from the overlay's edges (system bars and cutouts).
 */
public final class CalloutMargins {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public CalloutMargins(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
