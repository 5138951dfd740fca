package unnamed;

import android.graphics.Rect;

/**
 * Position of a popup's anchor and the visible display frame it is laid out in.
 */
public class PopupLayout {
    public int anchorX;
    public final Rect visibleFrame = new Rect();
}
