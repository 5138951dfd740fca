/*
 * Paints an arc's shadow with a radial gradient. A negative sweep paints an inner shadow within
 * the arc's own oval. A non-negative sweep grows the oval by the elevation and clips out the arc's
 * wedge, leaving the shadow outside it. The colors and stops are written into the static
 * ShadowPalette arrays, and the paint and path come from the ShadowDrawer, so each call overwrites
 * that shared state before building its gradient.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class RadialShadowDrawer extends MatrixRenderer {
    public final ArcShape shadowState;

    public RadialShadowDrawer(ArcShape shadowState) {
        this.shadowState = shadowState;
    }

    @Override
    public final void draw(Matrix matrix, ShadowDrawer shadowRenderer, int shadowElevation, Canvas canvas) {
        ArcShape arc = this.shadowState;
        float startAngle = arc.startAngle;
        float sweepAngle = arc.sweepAngle;
        RectF finalShadowBounds = new RectF(arc.left, arc.top, arc.right, arc.bottom);
        Paint emissionPaint = shadowRenderer.arcPaint;
        boolean drawInnerShadow = sweepAngle < 0.0F;
        Path shadowPath = shadowRenderer.scratchPath;
        int[] emissionColor = ShadowPalette.COLORS;
        // Inner shadows use the reverse color order (end, middle, start) after the transparent
        // first entry.
        if (drawInnerShadow) {
            emissionColor[0] = 0;
            emissionColor[1] = shadowRenderer.endColor;
            emissionColor[2] = shadowRenderer.middleColor;
            emissionColor[3] = shadowRenderer.startColor;
        } else {
            shadowPath.rewind();
            // The closed wedge path (center, arc, back to center) is recorded before the bounds
            // grow, so it traces the arc itself.
            shadowPath.moveTo(finalShadowBounds.centerX(), finalShadowBounds.centerY());
            shadowPath.arcTo(finalShadowBounds, startAngle, sweepAngle);
            shadowPath.close();
            // The oval grows by the elevation on every side; 100-wide bounds with elevation 8
            // become 116 wide.
            float inset = -shadowElevation;
            finalShadowBounds.inset(inset, inset);
            emissionColor[0] = 0;
            emissionColor[1] = shadowRenderer.startColor;
            emissionColor[2] = shadowRenderer.middleColor;
            emissionColor[3] = shadowRenderer.endColor;
        }

        float finalShadowRadius = finalShadowBounds.width() / 2.0F;
        // RadialGradient rejects a radius of zero or less, so an empty oval draws nothing.
        if (finalShadowRadius <= 0.0F) {
            return;
        }

        // Example: radius 58 and elevation 8 give an inner stop of 1 - 8/58 ≈ 0.862 and a middle
        // stop of (1 - 0.862)/2 + 0.862 ≈ 0.931, so the colors change within the outer ring, which
        // is as wide as the elevation.
        float innerRadius = 1.0F - shadowElevation / finalShadowRadius;
        float[] stops = ShadowPalette.POSITIONS;
        stops[1] = innerRadius;
        stops[2] = (1.0F - innerRadius) / 2.0F + innerRadius;
        emissionPaint.setShader(new RadialGradient(finalShadowBounds.centerX(), finalShadowBounds.centerY(), finalShadowRadius, emissionColor, stops, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        // The gradient is circular, so scaling y by height/width fits it to the oval's
        // proportions.
        canvas.scale(1.0F, finalShadowBounds.height() / finalShadowBounds.width());
        if (!drawInnerShadow) {
            // Keep the shadow outside the arc itself.
            canvas.clipPath(shadowPath, Region.Op.DIFFERENCE);
            canvas.drawPath(shadowPath, shadowRenderer.clearPaint);
        }

        canvas.drawArc(finalShadowBounds, startAngle, sweepAngle, true, emissionPaint);
        // Undoes the matrix, the scale and any clip, leaving the canvas as the caller had it.
        canvas.restore();
    }
}
