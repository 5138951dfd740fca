/*
 * Extends Material's ShapeAppearanceModel so that each corner treatment, corner size and edge
 * treatment can be replaced by assigning a public Object field. Each getter returns its field when
 * the field holds the matching type, and the parent's value otherwise. toBuilder copies all twelve
 * resolved parts into a new builder. The fields are read on every call, so a change shows up at
 * the next getter or toBuilder call.
 */
package unnamed;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * A shape's corners and edges (Material's ShapeAppearanceModel) set through public fields. A
 * field left null, or holding something that is not a corner treatment, size or edge treatment,
 * gives Material's default for that part.
 */
public class ShapeModel extends ShapeAppearanceModel {

    public Object topLeftCorner;
    public Object topRightCorner;
    public Object bottomRightCorner;
    public Object bottomLeftCorner;
    public Object topLeftCornerSize;
    public Object topRightCornerSize;
    public Object bottomRightCornerSize;
    public Object bottomLeftCornerSize;
    public Object topEdge;
    public Object rightEdge;
    public Object bottomEdge;
    public Object leftEdge;

    /**
     * The int argument is ignored; super() starts from Material's default model.
     */
    public ShapeModel(int unused) {
        super();
    }

    /**
     * instanceof is false for null, so a null value and a wrong-typed value both fall back; for
     * example, a CornerSize stored in topLeftCorner is ignored by getTopLeftCorner.
     */
    private static CornerTreatment corner(Object value, CornerTreatment fallback) {
        return value instanceof CornerTreatment ? (CornerTreatment) value : fallback;
    }

    private static com.google.android.material.shape.CornerSize size(Object value, com.google.android.material.shape.CornerSize fallback) {
        return value instanceof com.google.android.material.shape.CornerSize ? (com.google.android.material.shape.CornerSize) value : fallback;
    }

    private static EdgeTreatment edge(Object value, EdgeTreatment fallback) {
        return value instanceof EdgeTreatment ? (EdgeTreatment) value : fallback;
    }

    @Override
    public CornerTreatment getTopLeftCorner() {
        // Setting topLeftCorner to a CutCornerTreatment makes this return that cut corner, while
        // leaving it null returns the parent's default treatment.
        return corner(topLeftCorner, super.getTopLeftCorner());
    }

    @Override
    public CornerTreatment getTopRightCorner() {
        return corner(topRightCorner, super.getTopRightCorner());
    }

    @Override
    public CornerTreatment getBottomRightCorner() {
        return corner(bottomRightCorner, super.getBottomRightCorner());
    }

    @Override
    public CornerTreatment getBottomLeftCorner() {
        return corner(bottomLeftCorner, super.getBottomLeftCorner());
    }

    @Override
    public com.google.android.material.shape.CornerSize getTopLeftCornerSize() {
        // A CornerSize in the field wins; otherwise the parent's size is returned, which for a
        // model made by super() is an absolute size of zero.
        return size(topLeftCornerSize, super.getTopLeftCornerSize());
    }

    @Override
    public com.google.android.material.shape.CornerSize getTopRightCornerSize() {
        return size(topRightCornerSize, super.getTopRightCornerSize());
    }

    @Override
    public com.google.android.material.shape.CornerSize getBottomRightCornerSize() {
        return size(bottomRightCornerSize, super.getBottomRightCornerSize());
    }

    @Override
    public com.google.android.material.shape.CornerSize getBottomLeftCornerSize() {
        return size(bottomLeftCornerSize, super.getBottomLeftCornerSize());
    }

    @Override
    public EdgeTreatment getTopEdge() {
        // Edges follow the same rule as corners: an EdgeTreatment in the field is returned, and
        // anything else gives the parent's edge.
        return edge(topEdge, super.getTopEdge());
    }

    @Override
    public EdgeTreatment getRightEdge() {
        return edge(rightEdge, super.getRightEdge());
    }

    @Override
    public EdgeTreatment getBottomEdge() {
        return edge(bottomEdge, super.getBottomEdge());
    }

    @Override
    public EdgeTreatment getLeftEdge() {
        return edge(leftEdge, super.getLeftEdge());
    }

    /** A builder holding this shape's parts, as the getters give them. */
    @Override
    public ShapeAppearanceModel.Builder toBuilder() {
        // Starting from a new builder rather than super.toBuilder() makes build() yield a plain
        // ShapeAppearanceModel with the overrides fixed at this moment, so later changes to this
        // object's fields do not reach it.
        return ShapeAppearanceModel.builder()
                .setTopLeftCorner(getTopLeftCorner())
                .setTopRightCorner(getTopRightCorner())
                .setBottomRightCorner(getBottomRightCorner())
                .setBottomLeftCorner(getBottomLeftCorner())
                .setTopLeftCornerSize(getTopLeftCornerSize())
                .setTopRightCornerSize(getTopRightCornerSize())
                .setBottomRightCornerSize(getBottomRightCornerSize())
                .setBottomLeftCornerSize(getBottomLeftCornerSize())
                .setTopEdge(getTopEdge())
                .setRightEdge(getRightEdge())
                .setBottomEdge(getBottomEdge())
                .setLeftEdge(getLeftEdge());
    }
}
