/*
 * Reads the elevation-overlay theme attributes and the screen density once, at construction, then
 * tints colors by elevation in compositeOverlay. Only a color whose opaque form equals the theme
 * surface color is changed, and only when the theme enables the overlay. The tint strength grows
 * logarithmically with elevation measured in density-independent units, and an optional low-alpha
 * accent is composited on top.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import com.aldenia.R;

public final class ElevationOverlay
{
    /**
     * Rounds to 5, the alpha out of 255 that the accent color gets.
     */
    public static final int ACCENT_ALPHA = (int) Math.round(5.1000000000000005d);
    public final int accentColor;
    public final boolean enabled;
    public final int overlayColor;
    public final float density;
    public final int surfaceColor;

    public ElevationOverlay(Context context)
    {
        Resources.Theme theme = context.getTheme();
        boolean overlayEnabled = Delay.resolveBoolean(theme, R.attr.elevationOverlayEnabled, false);
        int overlay = ConfigRegistry.resolveColor(context, R.attr.elevationOverlayColor, 0);
        int accent = ConfigRegistry.resolveColor(context, R.attr.elevationOverlayAccentColor, 0);
        int surface = ConfigRegistry.resolveColor(context, R.attr.colorSurface, 0);
        float screenDensity = context.getResources().getDisplayMetrics().density;
        this.enabled = overlayEnabled;
        this.overlayColor = overlay;
        this.accentColor = accent;
        this.surfaceColor = surface;
        this.density = screenDensity;
    }

    public final int compositeOverlay(int color, float elevation)
    {
        float fraction;
        // Compares with alpha forced to 255, so a translucent surface color still matches; any
        // other color is returned as is.
        if (enabled && ColorBlend.setAlpha(color, 255) == surfaceColor)
        {
            if (density <= 0.0f || elevation <= 0.0f)
            {
                fraction = 0.0f;
            }
            else
            {
                // Example: density 2 and elevation 3.44 give log1p(1.72) ≈ 1, so the fraction is
                // (1 × 4.5 + 2) / 100 = 0.065. The cap of 1 is reached only at very large
                // elevations.
                fraction = Math.min(((((float) Math.log1p((double) (elevation / density))) * 4.5f) + 2.0f) / 100.0f, 1.0f);
            }
            // The input's own alpha is reapplied at the end, so tinting never changes
            // transparency.
            int alpha = Color.alpha(color);
            int accentAlpha = ElevationOverlay.ACCENT_ALPHA;
            int layered = ConfigRegistry.layerColor(fraction, ColorBlend.setAlpha(color, 255), overlayColor);
            // The accent is skipped when the fraction is zero or when no accent color is set.
            if (fraction > 0.0f && accentColor != 0)
            {
                return ColorBlend.setAlpha(ColorBlend.composite(ColorBlend.setAlpha(accentColor, accentAlpha), layered), alpha);
            }
            return ColorBlend.setAlpha(layered, alpha);
        }
        return color;
    }
}
