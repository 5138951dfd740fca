/*
 * Sets a child view's left, top, right and bottom edges in one call through
 * View.setLeftTopRightBottom.
 */
package unnamed;

import android.view.View;

public abstract class ViewBoundsUtils {
    public static void setBounds(View child, int left, int top, int right, int bottom) {
        child.setLeftTopRightBottom(left, top, right, bottom);
    }
}
