/*
 * Collects a corner shape, a corner size and an edge for each of the four corners and copies them
 * into a new ShapeAppearance in build(). The no-argument constructor starts every corner rounded,
 * with size 0 and a ValueParser of kind 0. The int constructor leaves all twelve fields null, so
 * those must be set before build() if nulls are unwanted. build() copies references, so part
 * objects are shared between the builder and every appearance it has built.
 */
package unnamed;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RoundedCornerTreatment;

// Builds a ShapeAppearance from per-corner shapes, sizes and edges.
public final class ShapeAppearanceBuilder
{
    public FloatMath topLeftCorner;
    public FloatMath topRightCorner;
    public FloatMath bottomRightCorner;
    public FloatMath bottomLeftCorner;

    public CornerSize topLeftSize;
    public CornerSize topRightSize;
    public CornerSize bottomRightSize;
    public CornerSize bottomLeftSize;

    public ValueParser topLeftEdge;
    public ValueParser topRightEdge;
    public ValueParser bottomRightEdge;
    public ValueParser bottomLeftEdge;

    public ShapeAppearanceBuilder() {
        topLeftCorner = new RoundedCornerTreatment();
        topRightCorner = new RoundedCornerTreatment();
        bottomRightCorner = new RoundedCornerTreatment();
        bottomLeftCorner = new RoundedCornerTreatment();

        // With size 0 a rounded corner has no radius, so a fresh builder describes a plain
        // rectangle until sizes are set.
        topLeftSize = new AbsoluteCornerSize(0.0F);
        topRightSize = new AbsoluteCornerSize(0.0F);
        bottomRightSize = new AbsoluteCornerSize(0.0F);
        bottomLeftSize = new AbsoluteCornerSize(0.0F);

        topLeftEdge = new ValueParser((byte) 0);
        topRightEdge = new ValueParser((byte) 0);
        bottomRightEdge = new ValueParser((byte) 0);
        bottomLeftEdge = new ValueParser((byte) 0);
    }

    // Leaves every part unset.
    public ShapeAppearanceBuilder(int ignored) {}

    public final ShapeAppearance build()
    {
        // Every part is overwritten right after construction, so whatever ShapeAppearance(0) sets
        // for these fields is discarded.
        ShapeAppearance shapeAppearanceModel = new ShapeAppearance(0);

        shapeAppearanceModel.topLeftCorner = this.topLeftCorner;
        shapeAppearanceModel.topRightCorner = this.topRightCorner;
        shapeAppearanceModel.bottomRightCorner = this.bottomRightCorner;
        shapeAppearanceModel.bottomLeftCorner = this.bottomLeftCorner;

        shapeAppearanceModel.topLeftSize = this.topLeftSize;
        shapeAppearanceModel.topRightSize = this.topRightSize;
        shapeAppearanceModel.bottomRightSize = this.bottomRightSize;
        shapeAppearanceModel.bottomLeftSize = this.bottomLeftSize;

        shapeAppearanceModel.topLeftEdge = this.topLeftEdge;
        shapeAppearanceModel.topRightEdge = this.topRightEdge;
        shapeAppearanceModel.bottomRightEdge = this.bottomRightEdge;
        shapeAppearanceModel.bottomLeftEdge = this.bottomLeftEdge;

        // Calling build() again gives a separate ShapeAppearance that holds the same part objects.
        return shapeAppearanceModel;
    }

    /**
     * Each corner gets its own AbsoluteCornerSize with the same value, e.g. 8f gives four sizes of
     * 8f. Corner shapes and edges stay as they were.
     */
    public final void setAllCornerSizes(float cornerSize)
    {
        this.topLeftSize = new AbsoluteCornerSize(cornerSize);
        this.topRightSize = new AbsoluteCornerSize(cornerSize);
        this.bottomRightSize = new AbsoluteCornerSize(cornerSize);
        this.bottomLeftSize = new AbsoluteCornerSize(cornerSize);
    }
}
