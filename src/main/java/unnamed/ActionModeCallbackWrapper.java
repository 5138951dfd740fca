package unnamed;

import android.content.Context;
import android.view.ActionMode;

import androidx.appcompat.view.SupportActionModeWrapper;

import java.util.ArrayList;

/**
 * Wraps a framework ActionMode.Callback for AppCompat action modes: each support action mode is
 * handed to the callback as a framework ActionMode (cached), menus are cached in menus.
 */
public class ActionModeCallbackWrapper {
    public final Object wrappedCallback;
    public final Object context;
    public final ArrayList<SupportActionModeWrapper> actionModes = new ArrayList<>();
    private final ArrayList<androidx.appcompat.view.ActionMode> supportModes = new ArrayList<>();
    public final SimpleMap menus = new SimpleMap();

    public ActionModeCallbackWrapper(Context context, ActionMode.Callback callback) {
        this.context = context;
        this.wrappedCallback = callback;
    }

    public ActionMode getActionModeWrapper(androidx.appcompat.view.ActionMode mode) {
        int index = this.supportModes.indexOf(mode);
        if (index >= 0) {
            return this.actionModes.get(index);
        }
        SupportActionModeWrapper wrapper = new SupportActionModeWrapper((Context) this.context, mode);
        this.supportModes.add(mode);
        this.actionModes.add(wrapper);
        return wrapper;
    }
}
