package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Lets a focused mascot be activated from the keyboard or a rotary controller: center, enter and
 * space act as a tap when released.
 */
public final class MascotKeyListener implements View.OnKeyListener {
    public final AppBridge gestures;

    public MascotKeyListener(AppBridge gestures) {
        this.gestures = gestures;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER
                && keyCode != KeyEvent.KEYCODE_NUMPAD_ENTER && keyCode != KeyEvent.KEYCODE_SPACE) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            view.performClick();
        }
        return true;
    }
}
