/*
 * Hosts a looping Lottie mascot animation, centred in a frame that takes no touch, focus or
 * accessibility. The square size of the animation comes from a base dimension resource scaled by a
 * percentage. The constructor sets it at 100%, and setSizePercent changes it later. Playback
 * starts when the view is attached to a window and stops when it is detached.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.aldenia.R;
import com.aldenia.SettingsActivity;

public final class MascotView extends FrameLayout {
    public final LottieAnimationView animation;

    public MascotView(SettingsActivity settingsActivity) {
        super(settingsActivity, null);
        LottieAnimationView lottieAnimationView = new LottieAnimationView(settingsActivity);
        lottieAnimationView.setAnimation(R.raw.mascot_music);
        // A repeat count of -1 loops the animation without end.
        lottieAnimationView.setRepeatCount(-1);
        lottieAnimationView.setImportantForAccessibility(2);
        this.animation = lottieAnimationView;
        setClipChildren(false);
        setClipToPadding(false);
        setImportantForAccessibility(2);
        setFocusable(false);
        setClickable(false);
        // Gravity 17 centres the animation. The frame does not clip its children, so an enlarged
        // mascot can draw past the frame's bounds.
        addView(lottieAnimationView, new FrameLayout.LayoutParams(scaledMascotSize(100), scaledMascotSize(100), 17));
    }

    /**
     * Example with a 200 px base: 87% snaps to 85% and gives 170 px, and 200% is clamped to 150%
     * and gives 300 px. A base of zero or less returns 0.
     */
    public final int scaledMascotSize(int i) {
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.assistant_mascot_art_size);
        if (dimensionPixelSize <= 0) {
            return 0;
        }
        // Snap the percentage to steps of 5 within 75..150 and scale the base art size by it
        int size = FloatMath.roundToInt(AppUtils.clampInt(FloatMath.roundToInt((AppUtils.clampInt(i, 75, 150) - 75) / 5.0f) * 5 + 75, 75, 150) * dimensionPixelSize / 100.0f);
        if (size < 1) {
            return 1;
        }
        return size;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        LottieAnimationView lottieAnimationView = this.animation;
        lottieAnimationView.playAnimation();
    }

    @Override
    public final void onDetachedFromWindow() {
        this.animation.cancelAnimation();
        super.onDetachedFromWindow();
    }

    public final void setSizePercent(int i) {
        int iScaledMascotSize = scaledMascotSize(i);
        LottieAnimationView lottieAnimationView = this.animation;
        ViewGroup.LayoutParams layoutParams = lottieAnimationView.getLayoutParams();
        android.widget.FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
        // An unchanged size returns early and so avoids a needless layout request. The cast holds
        // because the constructor added the animation with FrameLayout params.
        if (layoutParams2.width == iScaledMascotSize && layoutParams2.height == iScaledMascotSize) {
            return;
        }
        layoutParams2.width = iScaledMascotSize;
        layoutParams2.height = iScaledMascotSize;
        lottieAnimationView.setLayoutParams(layoutParams2);
    }
}
