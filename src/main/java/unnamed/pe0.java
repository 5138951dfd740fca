package unnamed;

import java.util.regex.Matcher;

/**
 * A regular-expression match (as Kotlin's MatcherMatchResult, with {@link #e} caching its group
 * list), also used as an animation value callback whose {@link #f} gives no value of its own.
 */
public class pe0 {

    public final Matcher matcher;
    public final CharSequence input;
    public Object e;

    public pe0(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }

    public pe0() {
        this(null, null);
    }

    /** The value for a frame, or null to keep the animation's own value. */
    public Object f(float startFrame, Float endFrame, Object startValue, Object endValue, float linearProgress, float interpolatedProgress, float overallProgress) {
        return null;
    }
}
