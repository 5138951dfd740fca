package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A theme's preview picture: the archive's preview_asset, or preview_dark_asset in night mode when
 * the theme has one.
 */
public final class PreviewRenderer {
    private PreviewRenderer() {
    }

    public static boolean isNightMode(Context context) {
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return uiMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Null when the theme has no preview image or it cannot be decoded; callers then show the
     * live preview (DashboardThemePreviewView) instead.
     */
    public static Bitmap render(LayoutRequest theme, boolean nightMode, Resources resources) {
        byte[] image = nightMode && theme.darkPreviewImage != null ? theme.darkPreviewImage : theme.lightPreviewImage;
        if (image == null || image.length == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTargetDensity = resources.getDisplayMetrics().densityDpi;
        return BitmapFactory.decodeByteArray(image, 0, image.length, options);
    }
}
