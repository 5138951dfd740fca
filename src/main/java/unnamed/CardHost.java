package unnamed;

/**
 * The card a {@link CardBackgroundDrawable} belongs to (as cardview's CardViewDelegate): its
 * padding settings, and where the shadow padding goes.
 */
public interface CardHost {
    boolean getUseCompatPadding();

    boolean getPreventCornerOverlap();

    /** Insets the card's content by the space its shadow takes on each side. */
    void setShadowPadding(int left, int top, int right, int bottom);
}
