/*
 * Shared AppBridge key sets built from the strings "ef", and "ty" with "v".
 */
package unnamed;

public abstract class MessageKeys {
    public static final AppBridge effectKey = AppBridge.fromStrings("ef");
    public static final AppBridge typeAndValueKeys = AppBridge.fromStrings("ty", "v");
}
