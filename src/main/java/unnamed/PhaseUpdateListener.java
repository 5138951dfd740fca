package unnamed;

import android.animation.ValueAnimator;

import com.aldenia.presentation.assistant.AssistantCalloutIndicatorView;

/**
 * Animation update listener chosen by kind. Kind 1 moves the callout indicator's wave phase to the
 * animated fraction and redraws it.
 */
public final class PhaseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final byte kind;

    public PhaseUpdateListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 1: {
                AssistantCalloutIndicatorView view = (AssistantCalloutIndicatorView) target;
                view.phase = (Float) animation.getAnimatedValue();
                view.invalidate();
                return;
            }
            default:
                Unreachable.fail();
        }
    }
}
