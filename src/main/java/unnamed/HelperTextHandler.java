/*
 * Drives the caption row under a TextInputLayout, where an error view and a helper view take
 * turns. addCaptionView builds a horizontal LinearLayout on first use, stacking indices 0 and 1 in
 * one weighted FrameLayout so they overlap and appending other views beside it. changeState moves
 * from one caption state to another (0 none, 1 error, 2 helper, as getCaptionView maps them),
 * either through an AnimatorSet built by addAnimators or by setting visibility at once, then calls
 * back into the layout. refreshCaption clears a shown error, falling back to helper text when
 * there is some.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.aldenia.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public final class HelperTextHandler {
    public final float captionTranslationY;
    public final Context context;
    /**
     * Views added through addCaptionView minus those removed; at zero the row is hidden.
     */
    public int captionCount;
    public ColorStateList errorColors;
    public Typeface captionTypeface;
    /**
     * Target caption state, in the same codes as currentState; refreshCaption rewrites it only
     * while the error is showing.
     */
    public byte pendingState;
    public AnimatorSet captionAnimator;
    public int errorTextAppearance;
    public FrameLayout captionFrame;
    public boolean helperEnabled;
    public AppCompatTextView helperView;
    public final int captionHideDuration;
    public int helperTextSize;
    public final TimeInterpolator translateInterpolator;
    public LinearLayout captionLayout;
    public final TimeInterpolator fadeInInterpolator;
    public CharSequence errorText;
    public int helperTextAppearance;
    public final TimeInterpolator fadeOutInterpolator;
    public boolean errorEnabled;
    public ColorStateList helperColors;
    public CharSequence helperText;
    public CharSequence pendingText;
    public AppCompatTextView errorView;
    public final TextInputLayout inputLayout;
    public final int captionInDuration;
    public final int captionShowDuration;
    /**
     * Caption state now on screen; the non-animated path of changeState writes it directly.
     */
    public byte currentState;

    public HelperTextHandler(TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
        Context context = inputLayout.getContext();
        this.context = context;
        this.captionTranslationY = context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
        // Slide-in and hide-fade lengths read the same short theme attribute, show-fade the medium
        // one; each is resolved once here and kept in a final field.
        this.captionInDuration = Delay.resolveDuration(context, R.attr.motionDurationShort4, 217);
        this.captionShowDuration = Delay.resolveDuration(context, R.attr.motionDurationMedium4, 167);
        this.captionHideDuration = Delay.resolveDuration(context, R.attr.motionDurationShort4, 167);
        this.translateInterpolator = LifecycleScopes.resolveInterpolator(context, R.attr.motionEasingEmphasizedDecelerateInterpolator, InterpolatorHolder.EMPHASIZED_DECELERATE);
        this.fadeInInterpolator = LifecycleScopes.resolveInterpolator(context, R.attr.motionEasingEmphasizedDecelerateInterpolator, InterpolatorHolder.LINEAR);
        this.fadeOutInterpolator = LifecycleScopes.resolveInterpolator(context, R.attr.motionEasingLinearInterpolator, InterpolatorHolder.LINEAR);
    }

    /**
     * Adds at most two animators for one caption (state 1 or 2) to the shared list, and none if
     * that caption is disabled or has no view.
     */
    public final void addAnimators(ArrayList animators, boolean enabled, AppCompatTextView view, int state, int previousState, int pendingState) {
        if (view == null || !enabled) {
            return;
        }
        // Only the caption being shown (state equals pendingState) or the one being hidden (state
        // equals previousState) is animated; any other caption is left as it is.
        if (pendingState != state) {
            if (state != previousState) {
                return;
            }
        }
        // For example, going from error to helper, the helper call has isShowing true and fades to
        // alpha 1 with the show duration and fade-in easing, while the error call fades to 0 with
        // the hide duration.
        final boolean isShowing = pendingState == state;
        final float targetAlpha = isShowing ? 1.0f : 0.0f;
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, targetAlpha);
        animator.setDuration(isShowing ? (long) this.captionShowDuration : (long) this.captionHideDuration);
        animator.setInterpolator(isShowing ? this.fadeInInterpolator : this.fadeOutInterpolator);
        // When another caption was visible, the incoming fade waits one hide duration so the
        // outgoing one fades first; coming from state 0 it starts at once.
        if (pendingState == state && previousState != 0) {
            animator.setStartDelay((long) this.captionHideDuration);
        }
        animators.add(animator);
        // The slide from -captionTranslationY to 0 is added only when replacing another caption,
        // with the same delay as the fade, so a caption appearing from nothing only fades.
        if (pendingState == state && previousState != 0) {
            final ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -this.captionTranslationY, 0.0f);
            translateAnimator.setDuration((long) this.captionInDuration);
            translateAnimator.setInterpolator(this.translateInterpolator);
            translateAnimator.setStartDelay((long) this.captionHideDuration);
            animators.add(translateAnimator);
        }
    }

    /**
     * changeState replaces captionAnimator each time it animates, so only the latest set is
     * cancelled.
     */
    public final void cancelAnimator() {
        AnimatorSet animatorSet = this.captionAnimator;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    public final void changeState(int previousState, int pendingState, boolean animate) {
        // Equal states do nothing, not even the layout callbacks at the end.
        if (previousState != pendingState) {
            if (animate) {
                this.captionAnimator = new AnimatorSet();
                ArrayList<Animator> animators = new ArrayList<>();
                // State 2 is the helper caption, state 1 the error caption.
                addAnimators(animators, helperEnabled, helperView, 2, previousState, pendingState);
                addAnimators(animators, errorEnabled, errorView, 1, previousState, pendingState);
                // A no-op first member lasts as long as the longest child's delay plus duration;
                // e.g. a hide of 100 and a show delayed 100 lasting 150 give 250. With no caption
                // contributing it lasts 0, and the set still has one member.
                int size = animators.size();
                long maxDuration = 0L;
                for (int i = 0; i < size; i++) {
                    Animator animator = animators.get(i);
                    long duration = animator.getStartDelay() + animator.getDuration();
                    maxDuration = Math.max(maxDuration, duration);
                }
                ValueAnimator dummyAnimator = ValueAnimator.ofInt(0, 0);
                dummyAnimator.setDuration(maxDuration);
                animators.add(0, dummyAnimator);
                this.captionAnimator.playTogether(animators);
                // Old and new caption views are looked up before starting and handed to the
                // listener with both states, so it can finish the switch when the set ends.
                final TextView base = getCaptionView(previousState);
                final TextView newActiveTextView = getCaptionView(pendingState);
                final int finalPendingState = pendingState;
                captionAnimator.addListener(new CaptionAnimatorListener(this, finalPendingState, base, previousState, newActiveTextView));
                captionAnimator.start();
            } else if (previousState != pendingState) {
                if (pendingState != 0) {
                    View pendingTextView = getCaptionView(pendingState);
                    if (pendingTextView != null) {
                        pendingTextView.setVisibility(View.VISIBLE);
                        pendingTextView.setAlpha(1.0f);
                    }
                }
                if (previousState != 0) {
                    final TextView view = getCaptionView(previousState);
                    if (view != null) {
                        view.setVisibility(View.INVISIBLE);
                        // Leaving the error clears its text; the helper keeps its text when
                        // hidden.
                        if (previousState == 1) {
                            view.setText(null);
                        }
                    }
                }
                this.currentState = (byte) pendingState;
            }
            // Both paths end with these three layout calls, in this order, for every real state
            // change.
            TextInputLayout inputLayout = this.inputLayout;
            inputLayout.t();
            inputLayout.w(animate, false);
            inputLayout.z();
        }
    }

    public final void addCaptionView(AppCompatTextView textView, int index) {
        // Row and frame are built together on the first call; the row joins the layout at full
        // width and wrapped height (-1, -2).
        if (this.captionLayout == null && this.captionFrame == null) {
            this.captionLayout = new LinearLayout(this.context);
            this.captionLayout.setOrientation(LinearLayout.HORIZONTAL);
            TextInputLayout inputLayout = this.inputLayout;
            inputLayout.addView(this.captionLayout, -1, -2);
            this.captionFrame = new FrameLayout(this.context);
            // Width 0 with weight 1 lets the frame take all the space the other row children
            // leave.
            LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
            captionLayout.addView(captionFrame, frameParams);
            if (this.inputLayout.getEditText() != null) {
                updateCaptionPadding();
            }
        }
        if (index != 0 && index != 1) {
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.captionLayout.addView(textView, textParams);
        } else {
            this.captionFrame.setVisibility(View.VISIBLE);
            this.captionFrame.addView(textView);
        }
        this.captionLayout.setVisibility(View.VISIBLE);
        // Counted for removeCaptionView, which hides the row when the count reaches zero.
        this.captionCount++;
    }

    public final void updateCaptionPadding() {
        if (this.captionLayout != null) {
            TextInputLayout inputLayout = this.inputLayout;
            if (inputLayout.getEditText() != null) {
                View editText = inputLayout.getEditText();
                Context context = this.context;
                // At large font scale, fixed dimensions replace the edit text's start and end
                // padding and a larger top padding is used; bottom padding is always 0.
                boolean largeFont = CoroutineUtils.isLargeFontScale(context);
                View captionLayout = this.captionLayout;
                int paddingStart = editText.getPaddingStart();
                int start = largeFont
                        ? context.getResources()
                        .getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_horizontal) : paddingStart;
                int defaultTop = context.getResources()
                        .getDimensionPixelSize(R.dimen.material_helper_text_default_padding_top);
                int top = largeFont
                        ? context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_top)
                        : defaultTop;
                int paddingEnd = editText.getPaddingEnd();
                captionLayout.setPaddingRelative(start, top,
                        largeFont
                        ? context.getResources()
                        .getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_horizontal) : paddingEnd,
                        0);
            }
        }
    }

    /**
     * Maps state 1 to errorView and 2 to helperView; 0 and any other value give null.
     */
    public final TextView getCaptionView(int index) {
        if (index == 1) {
            return this.errorView;
        }
        if (index != 2) {
            return null;
        }
        return this.helperView;
    }

    public final void refreshCaption() {
        this.pendingText = null;
        cancelAnimator();
        // Only when the error is shown does it pick a new target, the helper if enabled with
        // non-empty text, else 0; otherwise the existing pendingState is used unchanged.
        if (this.currentState == 1) {
            if (this.helperEnabled && !TextUtils.isEmpty(helperText)) {
                this.pendingState = 2;
            } else {
                this.pendingState = 0;
            }
        }
        // On a laid-out, enabled layout any state change makes shouldAnimateCaption true, so the
        // instant path runs only before layout or while disabled.
        changeState(this.currentState, this.pendingState, shouldAnimateCaption(this.errorView, ""));
    }

    public final void removeCaptionView(AppCompatTextView textView, int index) {
        if (captionLayout != null) {
            // Mirrors addCaptionView by index; if the frame was never built, indices 0 and 1 are
            // removed from the row instead.
            if ((index == 0 || index == 1) && captionFrame != null) {
                captionFrame.removeView(textView);
            } else {
                captionLayout.removeView(textView);
            }
            // The count has no floor; reaching zero hides the row with GONE so it takes no space.
            int captionCount = --this.captionCount;
            if (captionCount == 0) {
                captionLayout.setVisibility(View.GONE);
            }
        }
    }

    public final boolean shouldAnimateCaption(AppCompatTextView textView, CharSequence text) {
        // False unless the layout is laid out and enabled; then true when the state will change,
        // the view is missing, or its text differs from the given text.
        if (this.inputLayout.isLaidOut() && this.inputLayout.isEnabled()) {
            if (this.pendingState != this.currentState || textView == null || !TextUtils.equals(textView.getText(), text)) {
                return true;
            }
        }
        return false;
    }
}
