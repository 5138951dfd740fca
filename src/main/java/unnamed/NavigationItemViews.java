/*
 * Value object that ties a settings page to the frame, icon and label views of its navigation
 * entry. It defines equality, hashing and a readable string form over all four fields.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class NavigationItemViews {
    public final SettingsPage page;
    public final FrameLayout root;
    public final ImageView icon;
    public final TextView label;

    public NavigationItemViews(SettingsPage page, FrameLayout frameLayout, ImageView imageView, TextView textView) {
        this.page = page;
        this.root = frameLayout;
        this.icon = imageView;
        this.label = textView;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NavigationItemViews) {
                NavigationItemViews navigationItemViews = (NavigationItemViews) obj;
                // page is compared by reference, and the three views are compared with their own
                // equals.
                if (this.page == navigationItemViews.page && this.root.equals(navigationItemViews.root) && this.icon.equals(navigationItemViews.icon) && this.label.equals(navigationItemViews.label)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Expands to page·31³ + root·31² + icon·31 + label, using the same four fields that equals
        // checks.
        return this.label.hashCode() + ((this.icon.hashCode() + ((this.root.hashCode() + (this.page.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "NavigationItemViews(page=" + this.page + ", root=" + this.root + ", icon=" + this.icon + ", label=" + this.label + ")";
    }
}
