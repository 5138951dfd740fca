/*
 * Wrappers around EdgeEffect calls that only newer platform releases provide. Each wrapper catches
 * any Throwable and falls back to what older releases support.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public abstract class EdgeEffectHelper {

    public static EdgeEffect create(Context context, AttributeSet attributeSet) {

        EdgeEffect effect;

        // The AttributeSet constructor is missing on older releases; there, the effect is built
        // from the Context alone and the attributes are ignored.
        try {
            effect = new EdgeEffect(context, attributeSet);
        }
        catch(Throwable t) {
            effect = new EdgeEffect(context);
        }
        return effect;
    }

    public static float getDistance(EdgeEffect effect) {

        float distance;

        try {
            distance = effect.getDistance();
        }
        catch(Throwable t) {
            // Where the query is unavailable, zero is reported, as for an effect at rest.
            distance = 0.0f;
        }
        return distance;
    }

    public static float onPullDistance(EdgeEffect effect, float f, float f2) {

        float delta;

        try {
            delta = effect.onPullDistance(f, f2);
        }
        catch(Throwable t) {
            // Plain onPull still shows the pull but returns nothing, so the caller is told that no
            // distance was consumed.
            effect.onPull(f, f2);
            delta = 0.0f;
        }
        return delta;
    }
}
