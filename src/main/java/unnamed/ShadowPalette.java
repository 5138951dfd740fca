package unnamed;

/**
 * Colour and stop arrays shared by the shadow gradients; they are rewritten on each draw.
 */
public final class ShadowPalette {
    public static final int[] COLORS = new int[4];
    public static final float[] POSITIONS = {0.0F, 0.0F, 0.5F, 1.0F};

    private ShadowPalette() {
    }
}
