package unnamed;

/**
 * Controls a panel layout (AppBridge kind 12 holds it with its callbacks).
 */
public interface LayoutController {
}
