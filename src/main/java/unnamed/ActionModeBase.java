/*
 * Abstract contract for an action mode. Subclasses supply its title, subtitle, custom view, menu
 * and menu inflater, and implement finish and invalidate. The tag and titleOptional fields are
 * public, so any caller can set them.
 */
package unnamed;

import android.view.MenuInflater;
import android.view.View;

public abstract class ActionModeBase {
    public Object tag;
    public boolean titleOptional;

    public abstract void finish();

    public abstract View getCustomView();

    public abstract MenuModel getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getSubtitle();

    public abstract CharSequence getTitle();

    public abstract void invalidate();

    public abstract boolean isTitleOptional();

    public abstract void setCustomView(View view);

    public abstract void setSubtitle(CharSequence charSequence);

    public abstract void setSubtitleResource(int i);

    public abstract void setTitle(CharSequence charSequence);

    public abstract void setTitleOptional(boolean z);

    public abstract void setTitleResource(int i);
}
