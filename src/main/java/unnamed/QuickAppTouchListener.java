package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on a quick-app slot: remembers where a touch went down (a long press then starts the
 * drag there), moves a running drag with the finger, and ends it on release (kept) or cancel
 * (dropped). Touches are not consumed, so clicks and long presses still reach the slot.
 */
public final class QuickAppTouchListener implements View.OnTouchListener {
    public final QuickAppDragHandler dragHandler;
    public final String packageName;

    public QuickAppTouchListener(QuickAppDragHandler dragHandler, String packageName) {
        this.dragHandler = dragHandler;
        this.packageName = packageName;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        QuickAppDragHandler handler = this.dragHandler;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handler.touchDownX = event.getRawX();
                handler.touchDownY = event.getRawY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (handler.draggedView == view) {
                    handler.currentX = event.getRawX();
                    handler.updateDragPosition();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                if (handler.draggedView == view) {
                    handler.endDrag(true);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                if (handler.draggedView == view) {
                    handler.endDrag(false);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
