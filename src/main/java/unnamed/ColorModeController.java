package unnamed;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.lifecycle.ViewModel;

/**
 * Carries a colour-mode switch across the activity recreation it causes: the snapshot of the
 * screen before the switch, the reveal centre, and the overlay that shows the snapshot over the
 * recreated screen until the reveal has run. activeView and callback belong to a pending colour
 * picker, if one is shown. A view model of the settings screen, so it outlives that recreation.
 */
public final class ColorModeController extends ViewModel {
    public Bitmap snapshot;
    public TransitionOverlay overlay;
    public int revealX;
    public int revealY;
    public ColorPickerView activeView;
    public ActionCallback callback;

    /**
     * Removes the overlay, if shown, and forgets the reveal centre.
     */
    public final void reset() {
        TransitionOverlay shown = this.overlay;
        if (shown != null) {
            ViewParent parent = shown.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(shown);
            }
        }
        this.overlay = null;
        this.revealX = 0;
        this.revealY = 0;
    }

    /**
     * Closes the pending colour picker.
     */
    public final void dismiss() {
        ColorPickerView view = this.activeView;
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        this.activeView = null;
    }
}
