package unnamed;

import android.view.animation.Interpolator;

/**
 * One keyframe of an animated value: start and end values, the frames they sit at, and the
 * interpolator between them (none for a hold keyframe). Unboxed float endpoints are cached in
 * i and j; -3987645.8f marks one not filled in yet.
 */
public class cc0 {
    public final Interpolator a;
    public final Object b;
    public Object c;
    public final float g;
    public Float h;
    public float i = -3987645.8f;
    public float j = -3987645.8f;

    public cc0(Object startValue, Object endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.a = interpolator;
        this.b = startValue;
        this.c = endValue;
        this.g = startFrame;
        this.h = endFrame;
    }

    /** A keyframe that holds one value with no interpolation. */
    public cc0(Object value) {
        this(value, value, null, Float.MIN_VALUE, Float.MAX_VALUE);
    }

    /** True for a hold keyframe, whose progress stays 0. */
    public final boolean isStatic() {
        return a == null;
    }
}
