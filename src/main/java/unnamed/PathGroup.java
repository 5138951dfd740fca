/*
 * Draws a group of child renderers, each child after the one before, using the group's own matrix.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.Iterator;

public final class PathGroup extends MatrixRenderer {
    public final ArrayList children;
    public final Matrix matrix2;

    public PathGroup(ArrayList arrayList, Matrix matrix) {
        this.children = arrayList;
        this.matrix2 = matrix;
    }

    @Override
    public final void draw(Matrix matrix, ShadowDrawer shadowPainter, int i, Canvas canvas) {
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            ((MatrixRenderer) it.next()).draw(this.matrix2, shadowPainter, i, canvas);
        }
    }
}
