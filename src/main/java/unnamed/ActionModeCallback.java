/*
 * Animation listener for an ActionBarContextView that makes the view visible when an animation
 * starts and, when it ends without having been cancelled, clears the animation and applies the
 * visibility held in state.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

public final class ActionModeCallback implements AnimationListener {
    public final ActionBarContextView actionBarView;
    public boolean hidden;
    public byte state;

    public ActionModeCallback(ActionBarContextView actionBarContextView) {
        this.actionBarView = actionBarContextView;
    }

    @Override
    public final void onAnimationEnd() {
        // hidden records a cancel, so a cancelled animation leaves the view visible instead of
        // applying state.
        if (this.hidden) {
            return;
        }
        ActionBarContextView actionBarContextView = this.actionBarView;
        actionBarContextView.clearAnimation();
        actionBarContextView.setVisibility(this.state);
    }

    @Override
    public final void onAnimationCancel() {
        this.hidden = true;
    }

    @Override
    public final void onAnimationStart() {
        this.actionBarView.setVisibility(View.VISIBLE);
        this.hidden = false;
    }
}
