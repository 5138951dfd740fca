package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.aldenia.DashboardThemePreviewView;

/**
 * Layout-preview helpers: night-mode check, choice of the preview image, and binding a preview
 * card (an image when the layout has one, otherwise the live rendered layout).
 */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    public static boolean isNightMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & 0x30) == 0x20;
    }

    /**
     * The preview image for the mode: the dark one at night and the light one by day, each
     * falling back to the other; null when the layout has neither or it cannot be decoded.
     */
    public static Drawable selectImage(LayoutRequest request, boolean night, Resources resources) {
        byte[] light = request.lightPreviewImage;
        byte[] dark = request.darkPreviewImage;
        byte[] bytes = night ? (dark != null ? dark : light) : (light != null ? light : dark);
        if (bytes == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap == null ? null : new BitmapDrawable(resources, bitmap);
    }

    public static void bindPreview(ImageView imageView, DashboardThemePreviewView renderer, LayoutRequest request,
            Drawable image) {
        if (image != null) {
            imageView.setImageDrawable(image);
            imageView.setVisibility(View.VISIBLE);
            renderer.setVisibility(View.GONE);
            return;
        }
        imageView.setImageDrawable(null);
        imageView.setVisibility(View.GONE);
        renderer.setVisibility(View.VISIBLE);
        renderer.setTheme(request);
    }
}
