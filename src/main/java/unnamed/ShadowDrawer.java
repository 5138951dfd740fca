package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Paints and colours used to draw the shadows of a shape's edges, corners and arcs.
 */
public class ShadowDrawer {
    public final Paint shadowPaint = new Paint();
    public final Paint arcPaint = new Paint(Paint.DITHER_FLAG);
    public final Paint edgePaint;
    public final Paint clearPaint;
    public final Path scratchPath = new Path();
    public int startColor;
    public int middleColor;
    public int endColor;

    public ShadowDrawer() {
        this(Color.BLACK);
    }

    public ShadowDrawer(int color) {
        setShadowColor(color);
        arcPaint.setStyle(Paint.Style.FILL);
        edgePaint = new Paint(arcPaint);
        clearPaint = new Paint();
        clearPaint.setColor(0);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /** Start, middle and end colours at alpha 68, 20 and 0 of the shadow colour. */
    public void setShadowColor(int color) {
        startColor = (color & 0x00FFFFFF) | (68 << 24);
        middleColor = (color & 0x00FFFFFF) | (20 << 24);
        endColor = color & 0x00FFFFFF;
        shadowPaint.setColor(startColor);
    }
}
