/*
 * Drawable whose behaviour is chosen by the kind byte that the constructor sets. Kind 0 draws
 * drawables held by an ActionBarContainer, and kind 1 draws a HandleIndicator as two centred
 * rounded bars. draw, getOpacity and getOutline each switch on kind. setAlpha and setColorFilter
 * change nothing, so alpha and colour come only from the wrapped objects.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

// Draws either an ActionBarContainer's backgrounds or a HandleIndicator, depending on kind.
public final class WrapperDrawable extends Drawable
{
    public final byte kind;

    public final Object wrapped;

    public WrapperDrawable(HandleIndicator gradientScrimDecoration)
    {
        super();
        this.kind = 1;
        this.wrapped = gradientScrimDecoration;
    }

    public WrapperDrawable(ActionBarContainer actionBarContainer)
    {
        super();
        this.kind = 0;
        this.wrapped = actionBarContainer;
    }

    private final void setSizeInternal(int width) {}

    private final void setPaddingInternal(int width) {}

    private final void setTintInternal(ColorFilter filter) {}

    private final void setFilterInternal(ColorFilter filter) {}

    @Override
    public final void draw(Canvas canvas)
    {
        byte kind = this.kind;
        Object wrapped = this.wrapped;

        switch (kind)
        {
            case 0:
                ActionBarContainer actionBarContainer = (ActionBarContainer) wrapped;
                // When flag i is set, only h is drawn. Otherwise f is drawn first and g over it, g
                // only when j is also set. Any null drawable is skipped.
                if (actionBarContainer.i)
                {
                    Drawable drawablex = actionBarContainer.h;
                    if (drawablex != null)
                    {
                        drawablex.draw(canvas);
                    }
                }
                else
                {
                    Drawable drawable = actionBarContainer.f;
                    if (drawable != null)
                    {
                        drawable.draw(canvas);
                    }

                    Drawable drawablex = actionBarContainer.g;
                    if (drawablex != null && actionBarContainer.j)
                    {
                        drawablex.draw(canvas);
                    }
                }
                break;

            default:
                // A null canvas fails here with NullPointerException before the indicator is read.
                canvas.getClass();

                HandleIndicator gradientScrimDecoration = (HandleIndicator) wrapped;

                float elevationDp = gradientScrimDecoration.size;
                Paint paint = gradientScrimDecoration.paint;

                // An invisible indicator draws nothing.
                if (gradientScrimDecoration.visible)
                {
                    float exactCenterX = this.getBounds().exactCenterX();
                    float top = this.getBounds().top;
                    float bottom = this.getBounds().bottom;

                    // Draw a shadow
                    paint.setColor(Color.BLACK);
                    // The shadow is black at alpha 180 of 255 and is drawn first, so the opaque
                    // bar covers its middle.
                    paint.setAlpha(180);

                    float shadowExpansionMultiplier = 2.5f;
                    // Worked example: size 4 gives a shadow 10 wide on each side of centre (20 in
                    // total) and a bar 6 on each side (12 in total), both spanning the full height
                    // of the bounds. The corner radii equal those half-widths, so the ends are
                    // fully round once the height is at least twice the half-width.
                    float shadowExpansion = elevationDp * shadowExpansionMultiplier;

                    float shadowLeft = exactCenterX - shadowExpansion;
                    float shadowRight = exactCenterX + shadowExpansion;
                    float r = shadowExpansion;

                    canvas.drawRoundRect(shadowLeft, top, shadowRight, bottom, r, shadowExpansion, paint);

                    // Draw the geometry
                    paint.setColor(gradientScrimDecoration.color);
                    // setColor also sets the alpha from the colour, so resetting to 255 afterwards
                    // draws the indicator's colour opaque whatever alpha it carried.
                    paint.setAlpha(255);

                    float geometryScaleMultiplier = 1.5f;
                    float geometryExpansion = elevationDp * geometryScaleMultiplier;

                    float geometryLeft = exactCenterX - geometryExpansion;
                    float geometryRight = exactCenterX + geometryExpansion;
                    float geometryR = geometryExpansion;

                    canvas.drawRoundRect(
                            geometryLeft, top, geometryRight, bottom,
                            geometryR, geometryExpansion, paint
                    );
                }
        }
    }

    @Override
    public final int getOpacity() {
        switch (this.kind)
        {
            case 0:
                // Kind 0 reports UNKNOWN, and kind 1 reports TRANSLUCENT, which matches its
                // alpha-180 shadow.
                return PixelFormat.UNKNOWN;
            default:
                return PixelFormat.TRANSLUCENT;
        }
    }

    @Override
    public void getOutline(Outline outline)
    {
        switch (this.kind)
        {
            case 0:
                ActionBarContainer actionBarContainer = (ActionBarContainer) this.wrapped;
                // The outline follows the same choice as draw: h when i is set, otherwise f. g
                // never shapes the outline, and a null drawable leaves the outline untouched.
                if (actionBarContainer.i)
                {
                    if (actionBarContainer.h != null)
                    {
                        actionBarContainer.h.getOutline(outline);
                    }
                }
                else
                {
                    Drawable drawable = actionBarContainer.f;
                    if (drawable != null)
                    {
                        drawable.getOutline(outline);
                    }
                }
                break;

            default:
                // Kind 1 keeps Drawable's default outline.
                super.getOutline(outline);
        }
    }

    @Override
    public final void setAlpha(int alpha)
    {
        // The alpha is not stored, and nothing in draw reads one.
        byte kind = this.kind;
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter)
    {
        byte kind = this.kind;
    }
}
