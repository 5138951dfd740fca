/*
 * Animated recognition indicator for the assistant callout: one mode draws eleven rounded bars in
 * a moving wave, another draws three pulsing dots, and NONE draws nothing. updateAnimation owns a
 * single looping animator and runs it only while the view is attached, shown and not in NONE.
 * Attach, visibility and mode changes all call updateAnimation, and detach stops the animator.
 * Both drawings read the shared phase value and take the accent colour from one paint.
 */
package com.aldenia.presentation.assistant;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ContinuationErrors;
import unnamed.PhaseUpdateListener;
import unnamed.RecognitionState;

public final class AssistantCalloutIndicatorView extends View {
    /**
     * Nominal bar heights in dp, one per bar; the array length sets how many bars are drawn.
     */
    public static final float[] barHeights = {
        8.0f, 12.0f, 16.0f, 21.0f, 17.0f, 24.0f, 18.0f, 22.0f,
        15.0f, 11.0f, 7.0f
    };

    /**
     * Per-bar opacity, faint at the ends and full in the middle; it needs at least as many entries
     * as barHeights.
     */
    public static final int[] barAlphas = {
        132, 168, 199, 230, 255, 255, 255, 230,
        199, 168, 132
    };

    public final Paint paint;

    public ValueAnimator animator;

    public RecognitionState mode;

    public int accentColor;

    /**
     * Wave offset in cycles; stopAnimation resets it to 0.25.
     */
    public float phase;

    public AssistantCalloutIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        context.getClass();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mode = RecognitionState.NONE;
    }

    public AssistantCalloutIndicatorView(Context context) {
        this(context, null);
        context.getClass();
    }

    public RecognitionState getMode() {
        return this.mode;
    }

    public int getAccentColor() {
        return this.accentColor;
    }

    public void setAccentColor(int value) {
        this.accentColor = value;
        this.paint.setColor(value);
        this.invalidate();
    }

    public void setMode(RecognitionState value) {
        value.getClass();
        // Setting the same mode returns early, so nothing restarts or redraws.
        if (this.mode == value) {
            return;
        }
        this.mode = value;
        this.updateAnimation();
        this.invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.updateAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        this.stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        this.updateAnimation();
    }

    public void updateAnimation() {
        if (this.isAttachedToWindow() && this.mode != RecognitionState.NONE && this.isShown()) {
            if (this.animator != null) {
                // Already animating, so the running animator is left alone instead of starting a
                // second one.
                return;
            }

            ValueAnimator value = ValueAnimator.ofFloat(0.0f, 1.0f);
            value.setDuration(900L);
            // A repeat count of -1 loops forever; the animator runs until stopAnimation cancels
            // it.
            value.setRepeatCount(-1);
            value.addUpdateListener(new PhaseUpdateListener(this, (byte) 1));
            value.start();
            this.animator = value;
        } else {
            this.stopAnimation();
        }
    }

    public void stopAnimation() {
        ValueAnimator animator = this.animator;
        if (animator != null) {
            animator.cancel();
        }
        this.animator = null;
        // At 0.25 of a cycle the sine peaks for bar 0, so the stopped indicator draws a fixed,
        // near-full shape.
        this.phase = 0.25f;
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.getClass();
        super.onDraw(canvas);

        this.paint.setColor(this.accentColor);
        switch (this.mode.ordinal()) {
            case 0:
                break;
            case 1: {
                float centerY = getHeight() / 2.0f;
                float barWidth = dpToPx(3.0f);
                float barGap = dpToPx(4.0f);
                // The row is 11 bars of 3dp and 10 gaps of 4dp, 73dp in all, and is centred; on a
                // narrower view it starts at the left edge and runs past the right.
                float left = (getWidth() - (11.0f * barWidth + 10.0f * barGap)) / 2.0f;
                if (left < 0.0f) {
                    left = 0.0f;
                }

                for (int i = 0; i < barHeights.length; i++) {
                    // Each bar is offset 0.09 of a cycle from the one before. Example: at phase
                    // 0.25, bar 0 gives sin(π/2) = 1, so wave = 1 and the bar is its full 8dp.
                    float wave = ((float) Math.sin((0.09f * i + this.phase) * Math.PI * 2.0) + 1.0f) / 2.0f;
                    // The wave only scales heights between 72% and 100% of nominal, so bars never
                    // collapse to nothing.
                    float barHeight = (wave * 0.28f + 0.72f) * dpToPx(barHeights[i]);
                    float x = (barWidth + barGap) * i + left;
                    paint.setAlpha(barAlphas[i]);
                    float halfHeight = barHeight / 2.0f;
                    canvas.drawRoundRect(x, centerY - halfHeight, x + barWidth, halfHeight + centerY, barWidth, barWidth, paint);
                }
                // Alpha is restored because the same paint is used by later draws.
                paint.setAlpha(255);
                break;
            }
            case 2: {
                float radius = dpToPx(3.5f);
                float centerSpacing = dpToPx(16.0f);
                // The three dots sit at the centre and 16dp either side of it.
                float startCenterX = getWidth() / 2.0f - centerSpacing;

                for (int i = 0; i < 3; i++) {
                    float wave = ((float) Math.sin((0.2f * i + this.phase) * Math.PI * 2.0) + 1.0f) / 2.0f;
                    // Alpha swings from 100 to 255, with each dot 0.2 of a cycle behind the one
                    // before.
                    paint.setAlpha((int) (wave * 155.0f + 100.0f));

                    float dotX = i * centerSpacing + startCenterX;
                    float dotY = getHeight() / 2.0f;
                    canvas.drawCircle(dotX, dotY, radius, paint);
                }
                paint.setAlpha(255);
                break;
            }
            default:
                ContinuationErrors.unreachable();
        }
    }

    public float dpToPx(float value) {
        // Example: at density 2.0, 3dp becomes 6px.
        return value * getResources().getDisplayMetrics().density;
    }
}
