package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * The action-mode state of an AppCompat activity delegate: the current action mode, its bar view
 * and popup, the running fade and the sub-decor view.
 */
public class CompatActivityDelegate {
    public Window window;
    public ViewGroup subDecor;
    public Object actionMode;
    public View actionModeView;
    public PopupWindow actionModePopup;
    public Runnable showActionModePopup;
    public ViewPropertyAnimatorCompat fadeAnimation;

    /** Called after the action mode changed; the default does nothing more. */
    public void updateActionModeState() {
    }
}
