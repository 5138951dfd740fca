package unnamed;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * Fade listener of an action-mode bar. Kind 2 (fade out after destroy) hides the bar, drops the
 * popup and clears the delegate's running fade at the end.
 */
public final class ActionModeFadeListener implements ViewPropertyAnimatorListener {
    public final Object owner;
    public final byte kind;

    public ActionModeFadeListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
        if (this.kind == 2 && view != null) {
            view.setVisibility(View.GONE);
            CompatActivityDelegate delegate = (CompatActivityDelegate) ((AppBridge) this.owner).secondary;
            if (delegate.actionModePopup != null) {
                delegate.actionModePopup.dismiss();
            }
            delegate.fadeAnimation.setListener(null);
            delegate.fadeAnimation = null;
        }
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
