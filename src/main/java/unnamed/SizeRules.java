/*
 * Holds four shared AnimationGroup constants that pair a null or ValueParser.KIND_23 first
 * argument with a false or true flag.
 */
package unnamed;

public abstract class SizeRules {
    public static final AnimationGroup DEFAULT_NONE = new AnimationGroup(null, false);
    public static final AnimationGroup DEFAULT_TRUE = new AnimationGroup(null, true);
    public static final AnimationGroup DEFAULT_Y = new AnimationGroup(ValueParser.KIND_23, false);
    public static final AnimationGroup DEFAULT_Y_TRUE = new AnimationGroup(ValueParser.KIND_23, true);
}
