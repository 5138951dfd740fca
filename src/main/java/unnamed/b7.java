package unnamed;

import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionBarContextView;

/**
 * The window-insets state of an AppCompat delegate: the action mode view ({@link #w}), two reusable
 * rects ({@link #c0}, {@link #d0}), the sub-decor ({@link #B}) and whether the action mode overlays ({@link #H}).
 */
public class b7 {
    public ActionBarContextView w;
    public Rect c0;
    public Rect d0;
    public ViewGroup B;
    public boolean H;
}
