package unnamed;

import android.view.View;

import com.google.android.material.color.MaterialColors;

/**
 * Resolves a colour theme attribute against a view's theme (Material's MaterialColors).
 */
public final class ColorResolver {
    private ColorResolver() {
    }

    public static int resolve(View view, int attr) {
        return MaterialColors.getColor(view, attr);
    }
}
