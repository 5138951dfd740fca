/*
 * Reads a shape's corner family and corner sizes from a TypedArray into a Material
 * ShapeAppearanceModel builder. The general cornerSize falls back to the given default, and each
 * corner's own size falls back to that general size. cornerSize turns a dimension into absolute
 * pixels and a fraction into a size relative to the shape. The array is recycled even when reading
 * throws, so callers must not use it afterwards.
 */
package unnamed;

import android.content.res.TypedArray;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Builds a shape appearance from ShapeAppearance attributes (cornerFamily, cornerSize and the
 * per-corner overrides); the array is recycled.
 */
public final class ShapeAppearanceFactory {
    private ShapeAppearanceFactory() {
    }

    public static ShapeAppearanceModel.Builder fromAttributes(TypedArray array, CornerSize defaultCornerSize) {
        int[] styleable = MaterialStyleables.SHAPE_APPEARANCE;
        ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder();
        try {
            int family = array.getInt(com.google.android.material.R.styleable.ShapeAppearance_cornerFamily, 0);
            CornerSize size = cornerSize(array, com.google.android.material.R.styleable.ShapeAppearance_cornerSize, defaultCornerSize);
            // A size of 0 here only serves to set the family on all four corners; the per-corner
            // sizes set after it replace that zero.
            builder.setAllCorners(family, 0.0f);
            builder.setTopLeftCornerSize(cornerSize(array, com.google.android.material.R.styleable.ShapeAppearance_cornerSizeTopLeft, size));
            builder.setTopRightCornerSize(cornerSize(array, com.google.android.material.R.styleable.ShapeAppearance_cornerSizeTopRight, size));
            builder.setBottomRightCornerSize(cornerSize(array, com.google.android.material.R.styleable.ShapeAppearance_cornerSizeBottomRight, size));
            builder.setBottomLeftCornerSize(cornerSize(array, com.google.android.material.R.styleable.ShapeAppearance_cornerSizeBottomLeft, size));
        } finally {
            array.recycle();
        }
        return builder;
    }

    private static CornerSize cornerSize(TypedArray array, int index, CornerSize fallback) {
        android.util.TypedValue value = array.peekValue(index);
        if (value == null) {
            return fallback;
        }
        if (value.type == android.util.TypedValue.TYPE_DIMENSION) {
            // complexToDimensionPixelSize converts the packed dimension (for example 8dp) into
            // whole pixels for the current display density.
            return new com.google.android.material.shape.AbsoluteCornerSize(android.util.TypedValue.complexToDimensionPixelSize(value.data, array.getResources().getDisplayMetrics()));
        }
        if (value.type == android.util.TypedValue.TYPE_FRACTION) {
            // Passing 1 as both base and parent base returns the raw fraction, so 50% gives 0.5,
            // which RelativeCornerSize then applies to the shape's bounds.
            return new com.google.android.material.shape.RelativeCornerSize(value.getFraction(1.0f, 1.0f));
        }
        return fallback;
    }
}
