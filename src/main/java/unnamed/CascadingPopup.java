package unnamed;

import android.view.ViewTreeObserver;

/**
 * A cascading menu popup: the tree observer it listens to for layouts of its anchor.
 */
public class CascadingPopup {
    public ViewTreeObserver treeObserver;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
}
