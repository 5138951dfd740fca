package unnamed;

import android.view.View;

/**
 * A click on a switch row: reports the opposite of the value the row was drawn with.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final ActionFunction onToggle;
    public final boolean checked;

    public SwitchClickListener(ActionFunction onToggle, boolean checked) {
        this.onToggle = onToggle;
        this.checked = checked;
    }

    @Override
    public final void onClick(View view) {
        this.onToggle.invoke(Boolean.valueOf(!this.checked));
    }
}
