package unnamed;

import android.view.ViewTreeObserver;

/**
 * A standard menu popup: the tree observer it listens to for layouts of its anchor.
 */
public class StandardPopup {
    public ViewTreeObserver treeObserver;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
}
