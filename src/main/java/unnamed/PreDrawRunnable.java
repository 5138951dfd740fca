package unnamed;

import android.view.ViewTreeObserver;

import com.aldenia.SettingsActivity;
import com.google.android.material.button.MaterialButton;

/**
 * Posted by PreDrawDispatcher after the first draw: removes the listener, then scrolls
 * the button at the given index of its tab strip into view.
 */
public final class PreDrawRunnable implements Runnable {
    public final ViewTreeObserver observer;
    public final ViewTreeObserver.OnDrawListener listener;
    public final UiHandler handler;
    public final SettingsActivity activity;
    public final int mode;
    public final MaterialButton button;

    public PreDrawRunnable(ViewTreeObserver observer, ViewTreeObserver.OnDrawListener listener, UiHandler handler,
            SettingsActivity activity, int mode, MaterialButton button) {
        this.observer = observer;
        this.listener = listener;
        this.handler = handler;
        this.activity = activity;
        this.mode = mode;
        this.button = button;
    }

    @Override
    public final void run() {
        if (this.observer.isAlive()) {
            this.observer.removeOnDrawListener(this.listener);
        }
        MaterialButton target = this.button;
        target.requestRectangleOnScreen(new android.graphics.Rect(0, 0, target.getWidth(), target.getHeight()), true);
    }
}
