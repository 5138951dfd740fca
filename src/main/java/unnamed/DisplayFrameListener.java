/*
 * On each layout change of the observed view, copies the view's x position on screen and its
 * window's visible display frame into the shared PopupLayout.
 */
package unnamed;

import android.view.View;

public final class DisplayFrameListener implements View.OnLayoutChangeListener {
    public final PopupLayout target;

    public DisplayFrameListener(PopupLayout target) {
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        PopupLayout popupLayout = target;
        // Only the x coordinate is kept; the y value in iArr[1] is not used.
        popupLayout.anchorX = iArr[0];
        // The visible frame is written into the PopupLayout's existing rectangle, not into a new
        // one.
        view.getWindowVisibleDisplayFrame(popupLayout.visibleFrame);
    }
}
