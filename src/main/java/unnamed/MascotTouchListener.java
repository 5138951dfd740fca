package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Drags the mascot (kind 0). A touch that moves farther than the touch slop becomes a drag: the
 * mascot follows the finger (moveMascot clamps it into the insets) and its position is saved when
 * the finger lifts. A touch that does not move is left to the view, so it stays a tap.
 */
public final class MascotTouchListener implements View.OnTouchListener {
    public final AssistantMascotController controller;
    public final byte kind;

    public MascotTouchListener(AssistantMascotController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        AssistantMascotController controller = this.controller;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                controller.isDragging = false;
                controller.downX = event.getRawX();
                controller.downY = event.getRawY();
                controller.startX = view.getX();
                controller.startY = view.getY();
                return false;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - controller.downX;
                float dy = event.getRawY() - controller.downY;
                if (!controller.isDragging) {
                    int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                    if ((dx * dx) + (dy * dy) <= slop * slop) {
                        return false;
                    }
                    controller.isDragging = true;
                    view.setPressed(false);
                    view.cancelLongPress();
                }
                controller.moveMascot(controller.startX + dx, controller.startY + dy);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (controller.isDragging) {
                    controller.isDragging = false;
                    controller.savePosition();
                    return true;
                }
                return false;
            default:
                return controller.isDragging;
        }
    }
}
