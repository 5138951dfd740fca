/*
 * Lays an image over the screen, then shrinks it away with a circular reveal. The overlay is
 * removed before onEnd runs, whether right away or when the animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * An image of the screen before a colour-mode switch, laid over the recreated screen. reveal()
 * shrinks it in a circle towards its centre point, uncovering the new colours, then removes it.
 */
public final class TransitionOverlay extends ImageView {
    public final int centerX;
    public final int centerY;

    public TransitionOverlay(Context context, int centerX, int centerY) {
        super(context);
        this.centerX = centerX;
        this.centerY = centerY;
    }

    public final void reveal(Runnable onEnd) {
        int width = getWidth();
        int height = getHeight();
        // A view that is detached or has zero size can't be revealed. It is removed at once, and
        // onEnd still runs so the caller's follow-up happens.
        if (!isAttachedToWindow() || width == 0 || height == 0) {
            removeSelf();
            onEnd.run();
            return;
        }
        // The radius reaches the farthest corner. For a 1080x1920 view with its centre point at
        // (200, 300), it is hypot(880, 1620) ≈ 1844. The circle therefore starts out covering the
        // whole view and shrinks to 0.
        float radius = (float) Math.hypot(Math.max(this.centerX, width - this.centerX),
                Math.max(this.centerY, height - this.centerY));
        Animator animator = ViewAnimationUtils.createCircularReveal(this, this.centerX, this.centerY, radius, 0.0f);
        animator.setDuration(450L);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeSelf();
                onEnd.run();
            }
        });
        animator.start();
    }

    public final void removeSelf() {
        ViewParent parent = getParent();
        // Without a ViewGroup parent nothing is removed, so a second call does nothing.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }
}
