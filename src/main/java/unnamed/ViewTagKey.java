package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * An accessibility property of a view kept as a view tag (ViewCompat's AccessibilityViewProperty).
 * Kind 3 is the "heading" flag: set marks the view as an accessibility heading.
 */
public final class ViewTagKey {
    public final int tagKey;
    public final Class type;
    public final int contentChangeType;
    public final int minSdk;
    public final byte kind;

    public ViewTagKey(int tagKey, Class type, int contentChangeType, int minSdk, byte kind) {
        this.tagKey = tagKey;
        this.type = type;
        this.contentChangeType = contentChangeType;
        this.minSdk = minSdk;
        this.kind = kind;
    }

    public void set(View view, Object value) {
        if (kind == 3) {
            ViewCompat.setAccessibilityHeading(view, Boolean.TRUE.equals(value));
        } else {
            view.setTag(tagKey, value);
        }
    }
}
