package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * An accessibility node (as AccessibilityNodeInfoCompat) around the platform node. Its readers
 * name the platform node {@code info} or {@code nodeInfo}: both fields hold the same node.
 */
public class NodeInfoWrapper {
    public final AccessibilityNodeInfo info;
    public final AccessibilityNodeInfo nodeInfo;

    public NodeInfoWrapper(AccessibilityNodeInfo info) {
        this.info = info;
        this.nodeInfo = info;
    }
}
