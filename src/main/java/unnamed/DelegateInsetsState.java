package unnamed;

import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionBarContextView;

/**
 * The window-insets state of an AppCompat delegate: the action mode view ({@link #actionModeView}), two
 * reusable rects ({@link #tempRect1}, {@link #tempRect2}), the sub-decor ({@link #subDecor}) and whether
 * the action mode overlays ({@link #overlayActionMode}).
 */
public class DelegateInsetsState {
    public ActionBarContextView actionModeView;
    public Rect tempRect1;
    public Rect tempRect2;
    public ViewGroup subDecor;
    public boolean overlayActionMode;
}
