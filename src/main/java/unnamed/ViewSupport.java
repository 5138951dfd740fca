package unnamed;

import android.view.View;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import java.util.WeakHashMap;

/** View helpers (ViewCompat): accessibility actions, and a weak map keyed by view. */
public final class ViewSupport {

    public static final WeakHashMap viewMap = new WeakHashMap();

    private ViewSupport() {
    }

    /** Adds a custom accessibility action; returns its id, or -1 when none is free. */
    public static int addAccessibilityAction(View view, CharSequence label, AccessibilityViewCommand command) {
        return ViewCompat.addAccessibilityAction(view, label, command);
    }
}
