/*
 * Registers a labelled accessibility action that passes the view to the listener's onBind; the
 * returned id identifies the action.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Adds a custom accessibility action to a view (ViewCompat.addAccessibilityAction).
 */
public final class AccessibilityHelper {
    private AccessibilityHelper() {
    }

    public static int addAction(View view, CharSequence label, ViewBindListener action) {
        return ViewCompat.addAccessibilityAction(view, label, (target, arguments) -> {
            action.onBind(target);
            // Reports the action as performed.
            return true;
        });
    }
}
