/*
 * Shows and hides the soft keyboard for a view through its WindowInsetsController when one exists.
 * hide uses the controller to hide the IME inset type, and otherwise defers to the superclass.
 * show asks the controller to show the IME type when it can, and then always calls the superclass
 * show.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeVisibilityController extends SourceHolder {
    public View view;

    @Override
    public final void hide() {
        WindowInsetsController wic;
        View v = this.view;
        if (v != null) {
            wic = v.getWindowInsetsController();
        } else {
            wic = null;
        }
        if (wic != null) {
            // The listener is registered and removed at once. If ImeControllableListener has not set called by then,
            // the view's window token is used to hide the soft input.
            AtomicBoolean called = new AtomicBoolean(false);
            ImeControllableListener listener = new ImeControllableListener(called);
            wic.addOnControllableInsetsChangedListener(listener);
            if (!called.get() && v != null) {
                Context ctx = v.getContext();
                Object svc = ctx.getSystemService("input_method");
                InputMethodManager imm = (InputMethodManager) svc;
                IBinder wtok = v.getWindowToken();
                imm.hideSoftInputFromWindow(wtok, 0);
            }
            // The listener is removed before the IME is hidden, so controllability changes after
            // this point are not observed.
            wic.removeOnControllableInsetsChangedListener(listener);
            int type = WindowInsets.Type.ime();
            // The controller is asked to hide the IME even when the window-token call above
            // already ran.
            wic.hide(type);
        } else {
            // With no view, or no controller, hiding is left entirely to the superclass.
            super.hide();
        }
    }

    @Override
    public final void show() {
        View v = this.view;
        if (v != null) {
            int sdkVer = Build.VERSION.SDK_INT;
            if (sdkVer < 33) {
                Context ctx = v.getContext();
                Object svc = ctx.getSystemService("input_method");
                InputMethodManager imm = (InputMethodManager) svc;
                // the result is not used
                imm.isActive();
            }
        }
        WindowInsetsController wic;
        if (v != null) {
            wic = v.getWindowInsetsController();
        } else {
            wic = null;
        }
        // With no controller, show still reaches the superclass below.
        if (wic != null) {
            int type = WindowInsets.Type.ime();
            wic.show(type);
        }
        // Runs in every case, including after the controller has already been asked to show the
        // IME.
        super.show();
    }

    public ImeVisibilityController(Object source) {
        super(source);
    }
}
