/*
 * Text view for the assistant callout body that owns a posted scroll task and a value animator,
 * and stops both when it is detached from the window.
 */
package com.aldenia.presentation.assistant;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.MarqueeOrScrollTask;

public final class AssistantCalloutBodyTextView extends AppCompatTextView {
    public static final int defaultRepeatLimit = 0;

    /**
     * Always true from the constructor, so getResponseScrollRepeatLimit returns 1.
     */
    public final boolean repeatEnabled;

    public MarqueeOrScrollTask scrollRunnable;

    public ValueAnimator animator;

    /**
     * Incremented on every stop, so each run of animations gets a new number.
     */
    public int animationGeneration;

    public AssistantCalloutBodyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        context.getClass();
        this.repeatEnabled = true;
    }

    public AssistantCalloutBodyTextView(Context context) {
        this(context, null);
        context.getClass();
    }

    public int getResponseScrollRepeatLimit() {
        return this.repeatEnabled ? 1 : 0;
    }

    public void stopAnimations() {
        this.animationGeneration++;
        MarqueeOrScrollTask task = this.scrollRunnable;
        if (task != null) {
            removeCallbacks(task);
        }
        this.scrollRunnable = null;
        Animator currentAnimator = this.animator;
        // Listeners are removed before cancel, so cancelling does not fire their cancel or end
        // callbacks.
        if (currentAnimator != null) {
            currentAnimator.removeAllListeners();
        }
        ValueAnimator animatorToCancel = this.animator;
        if (animatorToCancel != null) {
            animatorToCancel.cancel();
        }
        this.animator = null;
    }

    @Override
    public void onDetachedFromWindow() {
        // Stopping before detaching keeps the posted task and the animator from outliving the
        // view's window.
        this.stopAnimations();
        super.onDetachedFromWindow();
    }
}
