package unnamed;

/**
 * A widget of a constraint layout pass (as constraintlayout's ConstraintWidget): its anchors,
 * its sizing behaviour per axis (1 fixed, 2 wrap content, 3 match constraint, 4 match parent),
 * its position and size, and how each axis was resolved (-1 not yet, 2 directly).
 */
public class LayoutWidget {
    public final WidgetAnchor left = new WidgetAnchor(this);
    public final WidgetAnchor top = new WidgetAnchor(this);
    public final WidgetAnchor right = new WidgetAnchor(this);
    public final WidgetAnchor bottom = new WidgetAnchor(this);
    public final WidgetAnchor baseline = new WidgetAnchor(this);
    public final int[] dimensionBehaviors = {1, 1};
    public int horizontalResolution = -1;
    public int verticalResolution = -1;
    public int x;
    public int y;
    public int width;
    public int height;
    public int minWidth;
    public int minHeight;
    public int baselineDistance;
    public int visibility;

    public int getWidth() {
        return visibility == 8 ? 0 : width;
    }

    public int getHeight() {
        return visibility == 8 ? 0 : height;
    }
}
