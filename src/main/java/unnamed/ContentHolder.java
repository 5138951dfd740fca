package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * Window insets (as androidx.core.view.WindowInsetsCompat): the platform insets and the holder
 * that answers the inset queries ({@link #impl}, also reachable as {@link #insets}).
 * Listed in build/excluded.txt until WindowInsetsHolder and its inset types compile.
 */
public class ContentHolder {
    public final WindowInsets platformInsets;
    public final WindowInsetsHolder impl;
    public final WindowInsetsHolder insets;

    public ContentHolder(WindowInsets platformInsets) {
        this.platformInsets = platformInsets;
        this.impl = new WindowInsetsHolder(this);
        this.insets = this.impl;
    }

    /** Wraps the platform insets; with a view, the view's root insets are set as root insets. */
    public static ContentHolder wrap(WindowInsets windowInsets, View view) {
        windowInsets.getClass();
        ContentHolder holder = new ContentHolder(windowInsets);
        if (view != null && view.isAttachedToWindow()) {
            holder.impl.setRootInsets(WindowInsetsHelper2.getWindowInsetsCompat(view));
            holder.impl.onViewAttached(view.getRootView());
        }
        return holder;
    }

    /** The platform insets this wraps, or null for consumed insets. */
    public WindowInsets toWindowInsets() {
        return platformInsets;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof ContentHolder && java.util.Objects.equals(impl, ((ContentHolder) o).impl);
    }

    @Override
    public int hashCode() {
        return impl == null ? 0 : impl.hashCode();
    }
}
