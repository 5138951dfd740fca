/*
 * Builds an accessibility node provider that answers the framework by forwarding each request to
 * one ObjectHolder. Node creation and focus lookup both read a NodeInfoWrapper from the holder and
 * unwrap its info. Actions go to the holder's onTransact.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public final class AccessibilityNodeProviderAdapter extends AccessibilityNodeProvider {
    public final ObjectHolder delegate;

    public AccessibilityNodeProviderAdapter(ObjectHolder delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int i, AccessibilityNodeInfo accessibilityNodeInfo, String str, Bundle bundle) {
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
        // Node lookups use getFallbackEntry, while findFocus uses getDefaultEntry. When there is
        // no wrapper for the id, null goes back to the framework.
        NodeInfoWrapper nodeInfoWrapper = this.delegate.getFallbackEntry(i);
        if (nodeInfoWrapper == null) {
            return null;
        }
        return nodeInfoWrapper.info;
    }

    /**
     * Text search always returns null, so searching by text finds nothing through this provider.
     * The extra-data hook above adds nothing to the node.
     */
    @Override
    public final List findAccessibilityNodeInfosByText(String str, int i) {
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int i) {
        NodeInfoWrapper nodeInfoWrapper = this.delegate.getDefaultEntry(i);
        if (nodeInfoWrapper == null) {
            return null;
        }
        return nodeInfoWrapper.info;
    }

    @Override
    public final boolean performAction(int i, int i2, Bundle bundle) {
        // The framework receives the holder's boolean result unchanged as the action's success.
        return this.delegate.onTransact(i, i2, bundle);
    }
}
