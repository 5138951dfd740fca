/*
 * Writes into a shared AtomicBoolean whether the ime is among the insets the window's
 * WindowInsetsController can currently control.
 */
package unnamed;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Records that the controllable insets changed with the ime among them.
 */
public final class ImeControllableListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean called;

    public ImeControllableListener(AtomicBoolean called) {
        this.called = called;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController controller, int typeMask) {
        // This is overwritten on every change, so it turns false again once the ime leaves the
        // mask.
        this.called.set((typeMask & android.view.WindowInsets.Type.ime()) != 0);
    }
}
