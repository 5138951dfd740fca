/*
 * Holds one shared table of six key names built by AppBridge.fromStrings.
 */
package unnamed;

public abstract class LayerJsonKeys {
    public static final AppBridge NAMES = AppBridge.fromStrings("s", "e", "o", "nm", "m", "hd");
}
