package unnamed;

import com.google.android.material.shadow.ShadowRenderer;

/**
 * Draws the shadows of a shape's edges and corners.
 */
public class ShadowDrawer extends ShadowRenderer {
    public ShadowDrawer() {
        super();
    }

    public ShadowDrawer(int color) {
        super(color);
    }
}
