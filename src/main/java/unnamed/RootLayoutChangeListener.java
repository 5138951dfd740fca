package unnamed;

import android.view.View;

/**
 * Kind 0: when the overlay root changes size (rotation, window resize) the mascot is clamped into
 * the new bounds, which also moves the callout after it.
 */
public final class RootLayoutChangeListener implements View.OnLayoutChangeListener {
    public final AssistantMascotController controller;
    public final byte kind;

    public RootLayoutChangeListener(AssistantMascotController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) {
            return;
        }
        this.controller.moveMascot(this.controller.mascotView.getX(), this.controller.mascotView.getY());
    }
}
