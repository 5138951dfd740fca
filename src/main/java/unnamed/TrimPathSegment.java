package unnamed;

/**
 * One trim of a path (as Lottie's TrimPathContent): whether it is hidden, and its animated start
 * and end (percent of the length) and offset (degrees).
 */
public interface TrimPathSegment {
    boolean getHidden();

    FloatKeyframeAnimation getStart();

    FloatKeyframeAnimation getEnd();

    FloatKeyframeAnimation getOffset();
}
