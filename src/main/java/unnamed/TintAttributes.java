package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.TintTypedArray;

/**
 * Styled attributes read with AppCompat tinting (TintTypedArray).
 */
public final class TintAttributes {
    public final TintTypedArray array;

    private TintAttributes(TintTypedArray array) {
        this.array = array;
    }

    public static TintAttributes obtain(Context context, AttributeSet attrs, int[] styleable, int defStyleAttr) {
        return new TintAttributes(TintTypedArray.obtainStyledAttributes(context, attrs, styleable, defStyleAttr, 0));
    }

    /** The drawable at index, or null when the attribute is unset. */
    public Drawable getDrawableIfKnown(int index) {
        return this.array.getDrawableIfKnown(index);
    }

    public void recycle() {
        this.array.recycle();
    }
}
