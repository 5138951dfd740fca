/*
 * Configures a numeric field with no cursor or background, then draws it entirely in onDraw, which
 * never calls the superclass. It sizes square boxes to the padded area, centres the row, outlines
 * every box and draws each typed character centred in its own box.
 */
package com.aldenia.presentation.auth.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * One-time-code entry: an edit field for {@link #ITEM_COUNT} digits drawn as a row of boxes, one
 * digit per box. The text is the code, so callers read and clear it like any EditText.
 */
public class PinView extends AppCompatEditText {
    public static final int ITEM_COUNT = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Replaces any filters set from XML and keeps at most ITEM_COUNT characters, so there are
        // never more characters than boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(ITEM_COUNT)});
        setCursorVisible(false);
        setGravity(Gravity.CENTER);
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        // A 2dp stroke, converted to pixels by the display density.
        boxPaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout, or when padding exceeds the view, there is no area to draw into.
        if (width <= 0 || height <= 0) {
            return;
        }
        float gap = 8f * getResources().getDisplayMetrics().density;
        // Boxes are square: with 320px free, density 1 and height 60, each is (320 − 40) / 6 ≈
        // 46.7px.
        float size = Math.min(height, (width - gap * (ITEM_COUNT - 1)) / ITEM_COUNT);
        // When height limits the box size, the leftover width is split evenly on both sides.
        float left = getPaddingLeft() + (width - (size * ITEM_COUNT + gap * (ITEM_COUNT - 1))) / 2f;
        float top = getPaddingTop() + (height - size) / 2f;
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int i = 0; i < ITEM_COUNT; i++) {
            box.set(left, top, left + size, top + size);
            // The box of the next digit to type is drawn in the highlight colour.
            boxPaint.setColor(isFocused() && i == length ? getHighlightColor() | 0xFF000000 : getCurrentHintTextColor());
            // Set after setColor, so it overrides the colour's own alpha and draws disabled boxes
            // at half opacity.
            boxPaint.setAlpha(isEnabled() ? 255 : 128);
            canvas.drawRoundRect(box, size / 8f, size / 8f, boxPaint);
            if (i < length) {
                // Ascent is negative, so this puts the glyph's vertical middle on the box centre.
                float baseline = box.centerY() - (metrics.ascent + metrics.descent) / 2f;
                canvas.drawText(text, i, i + 1, box.centerX(), baseline, textPaint);
            }
            left += size + gap;
        }
    }
}
