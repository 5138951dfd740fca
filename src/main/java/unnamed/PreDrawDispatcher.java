/*
 * Posts one PreDrawRunnable for a settings button the first time the view tree draws. A shared
 * DispatchState flag makes every later onDraw return at once, so repeated frames post nothing
 * more. The runnable gets the observer, this listener, the handler, the activity and the button
 * with its index.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.aldenia.SettingsActivity;
import com.google.android.material.button.MaterialButton;

public final class PreDrawDispatcher implements ViewTreeObserver.OnDrawListener {
    public final DispatchState state;
    public final UiHandler handler;
    public final ViewTreeObserver observer;
    public final SettingsActivity activity;
    public final int buttonIndex;
    public final MaterialButton button;

    public PreDrawDispatcher(DispatchState dispatchState, UiHandler uiHandler, ViewTreeObserver viewTreeObserver, SettingsActivity settingsActivity, int n, MaterialButton materialButton) {
        this.state = dispatchState;
        this.handler = uiHandler;
        this.observer = viewTreeObserver;
        this.activity = settingsActivity;
        this.buttonIndex = n;
        this.button = materialButton;
    }

    @Override
    public final void onDraw() {
        if (this.state.dispatched) {
            return;
        }
        // The flag is set before posting, so a draw that comes before the runnable runs already
        // sees it.
        this.state.dispatched = true;
        ViewTreeObserver viewTreeObserver = this.observer;
        this.handler.post(new PreDrawRunnable(viewTreeObserver, this, this.handler, this.activity, this.buttonIndex, this.button));
    }
}
