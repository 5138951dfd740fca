package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.MenuWrapperICS;

/**
 * A framework Menu over a support menu (AppCompat's MenuWrapperICS).
 */
public class MenuWrapper extends MenuWrapperICS {
    public MenuWrapper(Context context, androidx.core.internal.view.SupportMenu menu) {
        super(context, menu);
    }
}
