package unnamed;

import android.view.WindowInsets;

/**
 * Builds window insets (as androidx's WindowInsetsCompat builder). This base, for platforms
 * without WindowInsets.Builder, builds insets with no platform insets behind them.
 */
public class InsetsBuilderBase {

    public ContentHolder build() {
        return new ContentHolder((WindowInsets) null);
    }
}
