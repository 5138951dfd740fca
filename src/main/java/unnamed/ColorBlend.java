package unnamed;

import androidx.core.graphics.ColorUtils;

/**
 * Colour helpers: alpha replacement and compositing.
 */
public final class ColorBlend {
    private ColorBlend() {
    }

    public static int setAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    /** Composites foreground over background. */
    public static int composite(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }
}
