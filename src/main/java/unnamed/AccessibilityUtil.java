/*
 * Sets the state text that accessibility services announce for a view, through ViewCompat.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Accessibility helpers of the theme screens (ViewCompat).
 */
public final class AccessibilityUtil {
    private AccessibilityUtil() {
    }

    public static void setStateDescription(View view, CharSequence stateDescription) {
        ViewCompat.setStateDescription(view, stateDescription);
    }
}
