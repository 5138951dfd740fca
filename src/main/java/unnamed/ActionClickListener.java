package unnamed;

import android.view.View;

/**
 * A click that runs an action. The kind only records where the listener was made (1 overlay
 * permission row, 2 Apply, 3 Cancel, 4 clickable row); every kind runs the action.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final ActionCallback action;
    public final byte kind;

    public ActionClickListener(ActionCallback action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.action.invoke();
    }
}
