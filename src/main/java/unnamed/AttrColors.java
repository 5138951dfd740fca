package unnamed;

import android.view.View;

import com.google.android.material.color.MaterialColors;

/**
 * Resolves a colour attribute against a view's theme (MaterialColors.getColor).
 */
public final class AttrColors {
    private AttrColors() {
    }

    public static int resolveAttrColor(View view, int attr) {
        return MaterialColors.getColor(view, attr);
    }
}
