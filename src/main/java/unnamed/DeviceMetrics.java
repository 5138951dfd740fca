package unnamed;

/**
 * The device values a theme's requirements are checked against.
 */
public final class DeviceMetrics {
    public final int apiLevel;
    public final int widthDp;
    public final int heightDp;

    public DeviceMetrics(int apiLevel, int widthDp, int heightDp) {
        this.apiLevel = apiLevel;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
