/*
 * Text transformation that first applies an optional wrapped TransformationMethod and then, when
 * TextProcessor is ready, runs the result through that processor; focus changes are only forwarded
 * to the wrapped method.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class LocaleTransformationMethod implements TransformationMethod {

    public final TransformationMethod delegate;

    public LocaleTransformationMethod(TransformationMethod delegate) {
        this.delegate = delegate;
    }

    public CharSequence getTransformation(CharSequence charSequence, View view) {

        // In the layout editor the input comes back unchanged, skipping both the wrapped method
        // and the processor.
        if (view.isInEditMode()) {
            return charSequence;
        }

        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            charSequence = transformationMethod.getTransformation(charSequence, view);
        }

        // A null result from the wrapped method, or a null input with no wrapped method, is
        // returned as null.
        if (charSequence == null) {
            return charSequence;
        }

        // Only process the text once the processor reports state 1.
        TextProcessor formatter = TextProcessor.getInstance();
        if (formatter.getState() == 1) {
            formatter = TextProcessor.getInstance();
            formatter.getClass();
            // Processes the whole text, from index 0 up to its length.
            return formatter.process(charSequence, 0, charSequence.length());
        }
        return charSequence;
    }

    public void onFocusChanged(View view, CharSequence charSequence, boolean z, int i, Rect rect) {

        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            // Does nothing when no wrapped method was given.
            transformationMethod.onFocusChanged(view, charSequence, z, i, rect);
        }
    }
}
