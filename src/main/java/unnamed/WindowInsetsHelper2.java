/*
 * Wraps a view's root window insets in a ContentHolder, or returns null when there are none, as
 * before the view is attached; the wrapper's insets then receive the wrapper itself and the root
 * view before it is returned.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper2 {
    public static ContentHolder getWindowInsetsCompat(View view) {
        final WindowInsets windowInsets = view.getRootWindowInsets();
        if (windowInsets == null) return null;

        final ContentHolder wrap = ContentHolder.wrap(windowInsets, null);
        final WindowInsetsHolder insets = wrap.insets;
        insets.setRootInsets(wrap);
        final View rootView = view.getRootView();
        insets.onViewAttached(rootView);
        insets.onViewDetached(rootView);
        insets.reset();

        return wrap;
    }
}
