/*
 * Drawable base with static helpers that give how far a shadow extends from a rounded corner.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class ShadowDrawable extends Drawable {
    public static final double COS_45 = Math.cos(Math.toRadians(45.0d));

    public static float getShadowCornerOffset(float shadowSize, float cornerRadius, boolean addCornerPadding) {
        // Adds the corner's inset along the diagonal, radius × (1 − cos 45°). Radius 10 and shadow
        // 4 give about 2.93 + 4 = 6.93.
        return addCornerPadding ? (float) ((((double) cornerRadius) * (1.0d - COS_45)) + ((double) shadowSize)) : shadowSize;
    }

    public static float getShadowCornerOffsetScaled(float shadowSize, float cornerRadius, boolean addCornerPadding) {
        // Same as above with the shadow scaled by 1.5: radius 10 and shadow 4 give about 2.93 + 6
        // = 8.93.
        return addCornerPadding ? (float) ((((double) cornerRadius) * (1.0d - COS_45)) + ((double) (shadowSize * 1.5f))) : shadowSize * 1.5f;
    }
}
