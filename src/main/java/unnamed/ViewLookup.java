package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * View lookups of the view bindings: like findViewById, but the root itself is not matched.
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static View findChildById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
