/*
 * Path shape made of a list of curves, a start point and a closed flag. The no-argument form
 * leaves initialPoint null and closed false.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeData {
    public final ArrayList curves;
    public boolean closed;
    public PointF initialPoint;

    public ShapeData(PointF initialPoint, boolean closed, List list) {
        this.initialPoint = initialPoint;
        this.closed = closed;
        // Copies list into a new ArrayList, so later changes to the caller's list do not affect
        // curves.
        this.curves = new ArrayList<>(list);
    }

    public ShapeData() {
        this.curves = new ArrayList<>();
    }

    @Override
    public final String toString() {
        // No separator comes before closed; for example, ShapeData{numCurves=3closed=true}.
        return "ShapeData{numCurves=" + this.curves.size() + "closed=" + this.closed + '}';
    }
}
