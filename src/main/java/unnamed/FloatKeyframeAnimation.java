package unnamed;

import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public final class FloatKeyframeAnimation extends KeyframeAnimation {
    public FloatKeyframeAnimation(List list) {
        super(list);
    }

    @Override
    public final Object getValue(Keyframe keyframe, float progress) {
        return interpolate(keyframe, progress);
    }

    public final float getCurrentValue() {
        return interpolate(keyframes.getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }

    /**
     * Returns 0 if either endpoint is missing. A non-null callback result replaces the linear
     * interpolation.
     */
    public final float interpolate(Keyframe keyframe, float progress) {
        Object startValue = keyframe.startValue;
        if (startValue == null || keyframe.endValue == null) {
            Logger2.fail("Missing values for keyframe.");
            return 0.0f;
        }
        pe0 callback = this.valueCallback;
        if (callback != null) {
            Float value = (Float) callback.f(keyframe.startFrame, keyframe.endFrame, (Float) startValue, (Float) keyframe.endValue, progress, getLinearCurrentKeyframeProgress(), this.progress);
            if (value != null) {
                return value.floatValue();
            }
        }
        // The unboxed endpoints are cached on the keyframe, so later frames skip the Float casts.
        // Each endpoint is filled once.
        float startFloat = keyframe.getStartValueFloat();
        float endFloat = keyframe.getEndValueFloat();
        return MiscUtils.lerp(startFloat, endFloat, progress);
    }
}
