package unnamed;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

/** A window whose action menu panel reports to the window's callback. */
public class WindowHolder {
    /** The feature id of the support action bar's panel. */
    public static final int FEATURE_SUPPORT_ACTION_BAR = 108;

    public final Window window;

    public WindowHolder(Window window) {
        this.window = window;
    }

    /** Tells the window's callback that the action menu's panel has closed. */
    public void updateMenuPanel(MenuBuilder menu) {
        Window.Callback callback = window.getCallback();
        if (callback != null) {
            callback.onPanelClosed(FEATURE_SUPPORT_ACTION_BAR, menu);
        }
    }
}
