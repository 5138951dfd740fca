/*
 * Attach-state listener that picks its behaviour from eventType and casts target to match. Types 0
 * and the default are popups: when the anchor view detaches they drop their global-layout listener
 * and unregister this listener. Type 1 adds or removes a TouchExplorationLayout's
 * touch-exploration listener. Type 2 forwards the attached flag to an AttachAwareView. The
 * target's class must match eventType, or the cast fails.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

public final class ViewAttachStateListener implements View.OnAttachStateChangeListener {
    public final byte eventType;

    public final Object target;

    public ViewAttachStateListener(Object obj, byte b) {
        this.eventType = b;
        this.target = obj;
    }

    private final void handleAttached(View v) {

    }

    private final void handleDetached(View v) {

    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        byte b = this.eventType;
        Object obj = this.target;
        switch (b) {
            case 0:
                // Popup type 0 has nothing to do on attach.
                break;
            case 1:
                TouchExplorationLayout layout = (TouchExplorationLayout) obj;
                AccessibilityManager accessibilityManager = layout.accessibilityManager;
                // Registers only when a listener and an AccessibilityManager both exist and the
                // layout is still attached at the time of the call.
                if (!(layout.touchExplorationListener == null || accessibilityManager == null || !layout.isAttachedToWindow())) {
                    accessibilityManager.addTouchExplorationStateChangeListener(layout.touchExplorationListener);
                }
                break;
            case 2:
                ((AttachAwareView) obj).onAttachStateChanged(true);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        byte b = this.eventType;
        Object obj = this.target;
        switch (b) {
            case 0:
                CascadingPopup cascadingPopup = (CascadingPopup) obj;
                ViewTreeObserver viewTreeObserver = cascadingPopup.treeObserver;
                if (viewTreeObserver != null) {
                    // A dead observer can no longer be used, so the view's current observer
                    // replaces it before the layout listener is removed.
                    if (!viewTreeObserver.isAlive()) {
                        cascadingPopup.treeObserver = view.getViewTreeObserver();
                    }
                    cascadingPopup.treeObserver.removeGlobalOnLayoutListener(cascadingPopup.globalLayoutListener);
                }
                // One-shot: after the first detach the listener unregisters itself.
                view.removeOnAttachStateChangeListener(this);
                return;
            case 1:
                TouchExplorationLayout layout = (TouchExplorationLayout) obj;
                AccessibilityManager.TouchExplorationStateChangeListener touchExplorationStateChangeListener = layout.touchExplorationListener;
                // Removal needs both the listener and the AccessibilityManager; if either is null,
                // nothing is done.
                if (touchExplorationStateChangeListener != null) {
                    AccessibilityManager accessibilityManager = layout.accessibilityManager;
                    if (accessibilityManager != null) {
                        accessibilityManager.removeTouchExplorationStateChangeListener(touchExplorationStateChangeListener);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                ((AttachAwareView) obj).onAttachStateChanged(false);
                return;
            default:
                // Any eventType other than 0, 1 or 2 is treated as a StandardPopup and cleaned up
                // the same way as type 0.
                StandardPopup standardPopup = (StandardPopup) obj;
                ViewTreeObserver viewTreeObserver2 = standardPopup.treeObserver;
                if (viewTreeObserver2 != null) {
                    if (!viewTreeObserver2.isAlive()) {
                        standardPopup.treeObserver = view.getViewTreeObserver();
                    }
                    standardPopup.treeObserver.removeGlobalOnLayoutListener(standardPopup.globalLayoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
        }
    }
}
