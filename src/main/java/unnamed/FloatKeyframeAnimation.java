package unnamed;

import java.util.List;

public final class FloatKeyframeAnimation extends dc0 {
    public FloatKeyframeAnimation(List list) {
        super(list);
    }

    @Override
    public final Object f(cc0 keyframe, float progress) {
        return interpolate(keyframe, progress);
    }

    public final float getCurrentValue() {
        return interpolate(c.g(), c());
    }

    /**
     * Returns 0 if either endpoint is missing. A non-null callback result replaces the linear
     * interpolation.
     */
    public final float interpolate(cc0 keyframe, float progress) {
        Object startValue = keyframe.b;
        if (startValue == null || keyframe.c == null) {
            Logger2.fail("Missing values for keyframe.");
            return 0.0f;
        }
        pe0 callback = this.e;
        if (callback != null) {
            Float value = (Float) callback.f(keyframe.g, keyframe.h, (Float) startValue, (Float) keyframe.c, progress, d(), this.d);
            if (value != null) {
                return value.floatValue();
            }
        }
        // -3987645.8f marks a cached float that has not been filled in yet
        float startFloat = keyframe.i;
        // The unboxed endpoints are cached on the keyframe, so later frames skip the Float casts.
        // Each endpoint is filled once.
        if (startFloat == -3987645.8f) {
            startFloat = ((Float) startValue).floatValue();
            keyframe.i = startFloat;
        }
        float endFloat = keyframe.j;
        if (endFloat == -3987645.8f) {
            endFloat = ((Float) keyframe.c).floatValue();
            keyframe.j = endFloat;
        }
        return uk0.f(startFloat, endFloat, progress);
    }
}
