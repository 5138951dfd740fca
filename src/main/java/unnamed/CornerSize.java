package unnamed;

import android.graphics.RectF;

/** A corner size of a fixed number of pixels (Material's AbsoluteCornerSize). */
public class CornerSize implements com.google.android.material.shape.CornerSize {

    public final float size;

    public CornerSize(float size) {
        this.size = size;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return size;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CornerSize && ((CornerSize) other).size == size;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(size);
    }
}
