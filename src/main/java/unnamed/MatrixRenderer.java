/*
 * Abstract drawing step that owns one matrix, with a static scratch matrix shared by all
 * instances; subclasses implement draw onto a canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class MatrixRenderer {
    public static final Matrix tempMatrix = new Matrix();
    public final Matrix matrix = new Matrix();

    public abstract void draw(Matrix matrix, ShadowDrawer shadowDrawer, int i, Canvas canvas);
}
