/*
 * Runs preview setup once, after the first draw of an observed view tree, by posting work to the
 * settings root view.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.aldenia.SettingsActivity;
import com.google.android.material.button.MaterialButton;
import kotlin.jvm.internal.Ref;

public final class PreviewDrawListener implements ViewTreeObserver.OnDrawListener {
    public final Ref.BooleanRef state;
    public final SettingsActivity activity;
    public final ViewTreeObserver treeObserver;
    public final int index;
    public final MaterialButton button;

    public PreviewDrawListener(Ref.BooleanRef state, SettingsActivity activity, ViewTreeObserver treeObserver, int index, MaterialButton button) {
        this.state = state;
        this.activity = activity;
        this.treeObserver = treeObserver;
        this.index = index;
        this.button = button;
    }

    @Override
    public final void onDraw() {
        // The BooleanRef is shared with whoever created this listener. The first onDraw sets it,
        // and every later call returns at once, even though the listener stays registered until
        // the posted runnable handles it.
        if (this.state.element) {
            return;
        }
        this.state.element = true;
        SettingsActivity settingsActivity = this.activity;
        View view = settingsActivity.settingsRoot;
        if (view != null) {
            // The work is posted instead of run here, so it runs after the current draw pass. The
            // runnable gets this listener and the observer, so it can act on the registration.
            view.post(new PreviewRunnable(this.treeObserver, this, settingsActivity, this.index, this.button));
        } else {
            // If settingsRoot has not been set yet, onDraw fails with an uninitialized-property
            // error.
            CoroutineUtils.throwUninitialized("settingsRoot");
            throw null;
        }
    }
}
