package unnamed;

/**
 * Animates an indeterminate progress indicator through its phases, cycling the indicator colours.
 */
public class IndicatorAnimator {
    /** Start delays, in ms, of the animation phases. */
    public static final int[] PHASES = {0, 1350, 2700, 4050};

    public final Spec spec;
    public Object target;
    public IndicatorListener listener;
    public int colorIndex;

    public IndicatorAnimator(Spec spec) {
        this.spec = spec;
    }

    /** Back to the first colour. */
    public void resetState() {
        colorIndex = 0;
    }

    /** Colours the indicator cycles through. */
    public static class Spec {
        public int[] indicatorColors;

        public Spec(int[] indicatorColors) {
            this.indicatorColors = indicatorColors;
        }
    }
}
