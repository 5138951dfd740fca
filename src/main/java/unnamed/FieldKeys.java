/*
 * Holds one shared AppBridge built from three string keys.
 */
package unnamed;

public abstract class FieldKeys {
    public static final AppBridge KEYS = AppBridge.fromStrings("nm", "r", "hd");
}
