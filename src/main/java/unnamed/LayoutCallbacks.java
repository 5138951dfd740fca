package unnamed;

/**
 * Callbacks of a panel layout (AppBridge kind 12).
 */
public interface LayoutCallbacks {
}
