package unnamed;

import android.view.ViewTreeObserver;

import com.aldenia.SettingsActivity;
import kotlin.jvm.internal.Ref;

/**
 * After a colour-mode recreation, the first draw of the new screen starts the reveal of the
 * snapshot overlay. Listeners may not be removed inside onDraw, so the work is posted.
 */
public final class OnDrawListener implements ViewTreeObserver.OnDrawListener {
    public final Ref.BooleanRef state;
    public final SettingsActivity activity;
    public final ViewTreeObserver observer;
    public final TransitionOverlay overlay;

    public OnDrawListener(Ref.BooleanRef state, SettingsActivity activity, ViewTreeObserver observer,
            TransitionOverlay overlay) {
        this.state = state;
        this.activity = activity;
        this.observer = observer;
        this.overlay = overlay;
    }

    @Override
    public final void onDraw() {
        if (this.state.element) {
            return;
        }
        this.state.element = true;
        this.overlay.post(() -> {
            if (this.observer.isAlive()) {
                this.observer.removeOnDrawListener(this);
            }
            ColorModeController controller = this.activity.getColorModeController();
            this.overlay.reveal(() -> {
                controller.reset();
                controller.snapshot = null;
            });
        });
    }
}
