/*
 * Draws a bitmap so that it fills its bounds without distortion: the largest centred region of the
 * bitmap with the bounds' aspect ratio is cut out and scaled into the bounds. Alpha and colour
 * filter go through one filtering paint, and the intrinsic size is the bitmap's.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap scaled to cover its bounds (centre crop), as a theme's background image.
 */
public class BitmapDrawableWrapper extends Drawable {
    public final Bitmap bitmap;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Rect source = new Rect();

    public BitmapDrawableWrapper(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = this.bitmap.getWidth();
        int height = this.bitmap.getHeight();
        // Empty bounds or a zero-sized bitmap draw nothing, which also keeps the divisions below
        // away from zero.
        if (bounds.isEmpty() || width <= 0 || height <= 0) {
            return;
        }
        // The part of the bitmap with the bounds' aspect ratio, centred.
        float scale = Math.max(bounds.width() / (float) width, bounds.height() / (float) height);
        // Example: a 1000x500 bitmap in 300x300 bounds gives scale max(0.3, 0.6) = 0.6, so the
        // crop is 500x500 at left 250, top 0.
        int cropWidth = Math.round(bounds.width() / scale);
        int cropHeight = Math.round(bounds.height() / scale);
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        this.source.set(left, top, left + cropWidth, top + cropHeight);
        canvas.drawBitmap(this.bitmap, this.source, bounds, this.paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported opaque only when the bitmap has no alpha channel.
        return this.bitmap.hasAlpha() ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.bitmap.getHeight();
    }
}
