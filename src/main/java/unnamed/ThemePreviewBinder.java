package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.aldenia.DashboardThemePreviewView;

/**
 * Shows a theme card's preview: the rendered picture when there is one, otherwise the theme's live
 * layout. Exactly one of the two views is visible.
 */
public final class ThemePreviewBinder {
    private ThemePreviewBinder() {
    }

    public static void bind(ImageView image, DashboardThemePreviewView renderer, LayoutRequest theme, Bitmap preview) {
        if (preview != null) {
            image.setImageBitmap(preview);
            image.setVisibility(View.VISIBLE);
            renderer.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.GONE);
            renderer.setVisibility(View.VISIBLE);
            renderer.setTheme(theme);
        }
    }
}
