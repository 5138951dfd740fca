package unnamed;

import android.view.WindowInsets;

/** Builds window insets through the platform's WindowInsets.Builder (API 29 and later). */
public class InsetsBuilderApi29 extends InsetsBuilderBase {
    public final WindowInsets.Builder platformBuilder = new WindowInsets.Builder();

    @Override
    public ContentHolder build() {
        return ContentHolder.wrap(platformBuilder.build(), null);
    }
}
