package unnamed;

import android.hardware.display.VirtualDisplay;

/**
 * A virtual display parked without a surface when its panel went away, kept for the next panel of
 * the same name together with what ran on it.
 */
public final class CachedDisplay {
    public final VirtualDisplay display;
    public final int width;
    public final int height;
    public final String packageName;
    public final boolean launched;
    public final String sessionId;

    public CachedDisplay(VirtualDisplay display, int width, int height, String packageName, boolean launched, String sessionId) {
        this.display = display;
        this.width = width;
        this.height = height;
        this.packageName = packageName;
        this.launched = launched;
        this.sessionId = sessionId;
    }
}
