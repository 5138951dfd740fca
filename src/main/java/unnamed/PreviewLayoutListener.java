/*
 * Fills the theme preview card once, after its first draw. The first onDraw sets a shared flag and
 * posts work to the root view; that work detaches this listener and binds the preview for the
 * current night mode.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.aldenia.DashboardThemePreviewView;
import com.aldenia.SettingsActivity;
import kotlin.jvm.internal.Ref;

/**
 * On first launch the layout-preview card is filled after its first draw, so the activity shows
 * sooner. Listeners may not be removed inside onDraw, so the work is posted.
 */
public final class PreviewLayoutListener implements ViewTreeObserver.OnDrawListener {
    public final Ref.BooleanRef state;
    public final CalloutState views;
    public final SettingsActivity activity;
    public final LayoutRequest request;

    public PreviewLayoutListener(Ref.BooleanRef state, CalloutState views, SettingsActivity activity,
            LayoutRequest request) {
        this.state = state;
        this.views = views;
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final void onDraw() {
        // The flag is shared through a Ref, so draws that arrive before the posted removal runs
        // return here, and the work is posted only once.
        if (this.state.element) {
            return;
        }
        this.state.element = true;
        View root = this.views.root;
        root.post(() -> {
            ViewTreeObserver observer = root.getViewTreeObserver();
            // A dead ViewTreeObserver throws on removeOnDrawListener, so removal happens only
            // while it is alive.
            if (observer.isAlive()) {
                observer.removeOnDrawListener(this);
            }
            ImageView image = (ImageView) this.views.image;
            // Night mode is read from the image's own context, so the selected picture follows
            // that view's configuration.
            ThemeUtils.bindPreview(image, (DashboardThemePreviewView) this.views.renderer, this.request,
                    ThemeUtils.selectImage(this.request, ThemeUtils.isNightMode(image.getContext()), image.getResources()));
        });
    }
}
