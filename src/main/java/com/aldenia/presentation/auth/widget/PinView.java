package com.aldenia.presentation.auth.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The one-time-code input of the sign-in form: a single-line field for up to six digits, shown
 * centred and spaced out.
 */
public class PinView extends AppCompatEditText {
    public static final int LENGTH = 6;

    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setSingleLine(true);
        setGravity(Gravity.CENTER);
        setLetterSpacing(0.5f);
    }
}
