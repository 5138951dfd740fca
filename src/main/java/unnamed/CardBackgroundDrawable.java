package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A card's rounded background (as cardview's RoundRectDrawable). Field roles, as
 * AppUtilities.applyCardElevation reads them: {@link #cornerRadius} is the shadow padding (the
 * card's maximum elevation) and {@link #shadowSize} the radius of the corners. With compat
 * padding the drawn shape is inset by the space the shadow needs, as the card's padding is.
 */
public class CardBackgroundDrawable extends Drawable {
    public float cornerRadius;
    public float shadowSize;
    public boolean useCompatPadding;
    public boolean preventCornerOverlap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final RectF boundsF = new RectF();
    private final Rect boundsI = new Rect();
    private ColorStateList background;

    public CardBackgroundDrawable(ColorStateList background, float radius) {
        this.shadowSize = radius;
        setBackground(background);
    }

    public void setBackground(ColorStateList color) {
        background = color == null ? ColorStateList.valueOf(0) : color;
        paint.setColor(background.getColorForState(getState(), background.getDefaultColor()));
        invalidateSelf();
    }

    /** Recomputes the drawn bounds from bounds (the drawable's own when null). */
    public void updatePadding(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        boundsF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        boundsI.set(bounds);
        if (useCompatPadding) {
            float vInset = ShadowDrawable.getShadowCornerOffsetScaled(cornerRadius, shadowSize, preventCornerOverlap);
            float hInset = ShadowDrawable.getShadowCornerOffset(cornerRadius, shadowSize, preventCornerOverlap);
            boundsI.inset((int) Math.ceil(hInset), (int) Math.ceil(vInset));
            boundsF.set(boundsI);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updatePadding(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, shadowSize, shadowSize, paint);
    }

    @Override
    public void getOutline(Outline outline) {
        outline.setRoundRect(boundsI, shadowSize);
    }

    @Override
    public boolean isStateful() {
        return (background != null && background.isStateful()) || super.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        int color = background.getColorForState(state, background.getDefaultColor());
        if (color == paint.getColor()) {
            return false;
        }
        paint.setColor(color);
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
