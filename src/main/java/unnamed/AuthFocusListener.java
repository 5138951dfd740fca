package unnamed;

import android.graphics.Rect;
import android.view.View;

import com.aldenia.SettingsActivity;

/**
 * Kind 2: a sign-in field that takes focus is scrolled into view above the keyboard.
 */
public final class AuthFocusListener implements View.OnFocusChangeListener {
    public final SettingsActivity activity;
    public final byte kind;

    public AuthFocusListener(SettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            view.post(() -> view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), false));
        }
    }
}
