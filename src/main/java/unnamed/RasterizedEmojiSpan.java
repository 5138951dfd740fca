/*
 * Measures and draws its range with the paint it is given, so the spanned text takes the same
 * width and glyphs as plain text.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Marks the text range of one matched emoji; the text itself is drawn unchanged.
 */
public class RasterizedEmojiSpan extends ReplacementSpan {
    public final EmojiRasterizer rasterizer;

    public RasterizedEmojiSpan(EmojiRasterizer rasterizer) {
        this.rasterizer = rasterizer;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt metrics) {
        // The caller's metrics take the paint's own font metrics, which keeps the line height of
        // plain text; metrics may be null when only the width is wanted.
        if (metrics != null) {
            paint.getFontMetricsInt(metrics);
        }
        // The float width is rounded to whole pixels, so 23.6 becomes 24.
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.drawText(text, start, end, x, y, paint);
    }
}
