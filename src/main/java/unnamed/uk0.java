package unnamed;

/** Small numeric helpers of the animation code. */
public final class uk0 {
    private uk0() {
    }

    /** Linear interpolation from a to b. */
    public static float f(float a, float b, float progress) {
        return a + progress * (b - a);
    }

    /** Clamps an alpha to 0..255. */
    public static int c(int alpha) {
        return Math.max(0, Math.min(255, alpha));
    }
}
