package unnamed;

/**
 * What a theme needs from the device: the lowest Android API level and the narrowest screen
 * width in dp.
 */
public final class LayoutRequirements {
    public final int minApiLevel;
    public final int minWidthDp;

    public LayoutRequirements(int minApiLevel, int minWidthDp) {
        this.minApiLevel = minApiLevel;
        this.minWidthDp = minWidthDp;
    }
}
