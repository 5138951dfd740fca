package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Base of a keyframe animation: the keyframes, the overall progress d (0 to 1) and an optional
 * value callback e; subclasses give the value for a keyframe at a progress within it.
 */
public abstract class dc0 {
    public final Keyframes c;
    public float d;
    public pe0 e;

    public dc0(List keyframes) {
        this.c = new Keyframes(keyframes != null ? keyframes : Collections.emptyList());
    }

    public abstract Object f(cc0 keyframe, float progress);

    /** The value at the current progress. */
    public Object getValue() {
        return f(c.g(), c());
    }

    /** Sets the overall progress, kept within 0 and 1. */
    public void setProgress(float progress) {
        d = Math.max(0.0f, Math.min(1.0f, progress));
    }

    /** The linear progress within the current keyframe, from 0 to 1. */
    public final float d() {
        cc0 keyframe = c.g();
        if (keyframe == null || keyframe.isStatic()) {
            return 0.0f;
        }
        float start = c.startProgress(keyframe);
        float end = c.endProgress(keyframe);
        if (end <= start) {
            return 0.0f;
        }
        return (d - start) / (end - start);
    }

    /** The current keyframe's progress passed through its interpolator. */
    public final float c() {
        cc0 keyframe = c.g();
        if (keyframe == null || keyframe.isStatic()) {
            return 0.0f;
        }
        return keyframe.a.getInterpolation(d());
    }

    /** The keyframes, placed on the progress scale by their frames. */
    public final class Keyframes {
        public final List keyframes;

        Keyframes(List keyframes) {
            this.keyframes = keyframes;
        }

        private float firstFrame() {
            return ((cc0) keyframes.get(0)).g;
        }

        private float lastFrame() {
            cc0 last = (cc0) keyframes.get(keyframes.size() - 1);
            return last.h != null ? last.h : last.g;
        }

        float startProgress(cc0 keyframe) {
            float span = lastFrame() - firstFrame();
            return span <= 0.0f ? 0.0f : (keyframe.g - firstFrame()) / span;
        }

        float endProgress(cc0 keyframe) {
            if (keyframe.h == null) {
                return 1.0f;
            }
            float span = lastFrame() - firstFrame();
            return span <= 0.0f ? 1.0f : (keyframe.h - firstFrame()) / span;
        }

        /** The keyframe the current progress falls in, or null when there are none. */
        public cc0 g() {
            if (keyframes.isEmpty()) {
                return null;
            }
            for (Object item : keyframes) {
                cc0 keyframe = (cc0) item;
                if (d >= startProgress(keyframe) && d < endProgress(keyframe)) {
                    return keyframe;
                }
            }
            return d < startProgress((cc0) keyframes.get(0))
                    ? (cc0) keyframes.get(0) : (cc0) keyframes.get(keyframes.size() - 1);
        }
    }
}
