package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.Collections;
import java.util.List;

/**
 * Base of a keyframe animation: the keyframes, the overall progress (0 to 1) and an optional
 * value callback; subclasses give the value for a keyframe at a progress within it.
 */
public abstract class KeyframeAnimation {
    public final Keyframes keyframes;
    public float progress;
    public pe0 valueCallback;

    public KeyframeAnimation(List keyframes) {
        this.keyframes = new Keyframes(keyframes != null ? keyframes : Collections.emptyList());
    }

    public abstract Object getValue(Keyframe keyframe, float progress);

    /** The value at the current progress. */
    public Object getValue() {
        return getValue(keyframes.getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }

    /** Sets the overall progress, kept within 0 and 1. */
    public void setProgress(float progress) {
        this.progress = Math.max(0.0f, Math.min(1.0f, progress));
    }

    /** The linear progress within the current keyframe, from 0 to 1. */
    public final float getLinearCurrentKeyframeProgress() {
        Keyframe keyframe = keyframes.getCurrentKeyframe();
        if (keyframe == null || keyframe.isStatic()) {
            return 0.0f;
        }
        float start = keyframes.startProgress(keyframe);
        float end = keyframes.endProgress(keyframe);
        if (end <= start) {
            return 0.0f;
        }
        return (progress - start) / (end - start);
    }

    /** The current keyframe's progress passed through its interpolator. */
    public final float getInterpolatedCurrentKeyframeProgress() {
        Keyframe keyframe = keyframes.getCurrentKeyframe();
        if (keyframe == null || keyframe.isStatic()) {
            return 0.0f;
        }
        return keyframe.interpolator.getInterpolation(getLinearCurrentKeyframeProgress());
    }

    /** The keyframes, placed on the progress scale by their frames. */
    public final class Keyframes {
        public final List keyframes;

        Keyframes(List keyframes) {
            this.keyframes = keyframes;
        }

        private float firstFrame() {
            return ((Keyframe) keyframes.get(0)).startFrame;
        }

        private float lastFrame() {
            Keyframe last = (Keyframe) keyframes.get(keyframes.size() - 1);
            return last.endFrame != null ? last.endFrame : last.startFrame;
        }

        float startProgress(Keyframe keyframe) {
            float span = lastFrame() - firstFrame();
            return span <= 0.0f ? 0.0f : (keyframe.startFrame - firstFrame()) / span;
        }

        float endProgress(Keyframe keyframe) {
            if (keyframe.endFrame == null) {
                return 1.0f;
            }
            float span = lastFrame() - firstFrame();
            return span <= 0.0f ? 1.0f : (keyframe.endFrame - firstFrame()) / span;
        }

        /** The keyframe the current progress falls in, or null when there are none. */
        public Keyframe getCurrentKeyframe() {
            if (keyframes.isEmpty()) {
                return null;
            }
            for (Object item : keyframes) {
                Keyframe keyframe = (Keyframe) item;
                if (progress >= startProgress(keyframe) && progress < endProgress(keyframe)) {
                    return keyframe;
                }
            }
            return progress < startProgress((Keyframe) keyframes.get(0))
                    ? (Keyframe) keyframes.get(0) : (Keyframe) keyframes.get(keyframes.size() - 1);
        }
    }
}
