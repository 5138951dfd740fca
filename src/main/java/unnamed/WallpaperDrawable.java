package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A theme wallpaper: the bitmap scaled to cover the bounds, centred and cropped.
 */
public class WallpaperDrawable extends Drawable {
    public final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();

    public WallpaperDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty() || this.bitmap.getWidth() == 0 || this.bitmap.getHeight() == 0) {
            return;
        }
        float scale = Math.max(bounds.width() / (float) this.bitmap.getWidth(), bounds.height() / (float) this.bitmap.getHeight());
        float dx = bounds.left + (bounds.width() - this.bitmap.getWidth() * scale) / 2.0f;
        float dy = bounds.top + (bounds.height() - this.bitmap.getHeight() * scale) / 2.0f;
        this.matrix.setScale(scale, scale);
        this.matrix.postTranslate(dx, dy);
        canvas.save();
        canvas.clipRect(bounds);
        canvas.drawBitmap(this.bitmap, this.matrix, this.paint);
        canvas.restore();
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
        return PixelFormat.TRANSLUCENT;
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
