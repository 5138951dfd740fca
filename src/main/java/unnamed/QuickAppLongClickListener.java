package unnamed;

import android.view.View;

/**
 * Kind 1: a long press on a quick-app slot starts dragging it from where the touch went down.
 */
public final class QuickAppLongClickListener implements View.OnLongClickListener {
    public final QuickAppDragHandler dragHandler;
    public final String packageName;
    public final byte kind;

    public QuickAppLongClickListener(QuickAppDragHandler dragHandler, String packageName, byte kind) {
        this.dragHandler = dragHandler;
        this.packageName = packageName;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.dragHandler.startDrag(view, this.packageName, this.dragHandler.touchDownX);
        return true;
    }
}
