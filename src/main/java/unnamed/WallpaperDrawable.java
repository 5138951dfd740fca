package unnamed;

import android.graphics.Bitmap;

/**
 * A theme wallpaper: the bitmap scaled to cover the bounds, centred and cropped, drawn by
 * {@link BitmapDrawableWrapper} (the home buttons recognise and copy it under that name).
 */
public class WallpaperDrawable extends BitmapDrawableWrapper {
    public WallpaperDrawable(Bitmap bitmap) {
        super(bitmap);
    }
}
