package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

/**
 * ViewCompat statics used by Settings.
 */
public final class ViewCompatUtils {
    /** Per-view properties kept by ViewCompat; unused here. */
    public static final WeakHashMap viewProperties = new WeakHashMap();

    private ViewCompatUtils() {
    }

    public static void setStateDescription(View view, CharSequence description) {
        ViewCompat.setStateDescription(view, description);
    }
}
