package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.aldenia.feature.homebubble.HomeBubbleService;

/**
 * Drags the floating home bubble. Movement beyond the touch slop turns the touch into a drag: the
 * window follows the finger inside the screen, and the final position is saved. A touch that never
 * became a drag is left to the click listener.
 */
public final class BubbleTouchListener implements View.OnTouchListener {
    public final FloatHolder downRawX;
    public final FloatHolder downRawY;
    public final GestureState startX;
    public final WindowManager.LayoutParams layoutParams;
    public final GestureState startY;
    public final SessionState dragging;
    public final int touchSlop;
    public final HomeBubbleService service;

    public BubbleTouchListener(FloatHolder downRawX, FloatHolder downRawY, GestureState startX,
                               WindowManager.LayoutParams layoutParams, GestureState startY, SessionState dragging,
                               int touchSlop, HomeBubbleService service) {
        this.downRawX = downRawX;
        this.downRawY = downRawY;
        this.startX = startX;
        this.layoutParams = layoutParams;
        this.startY = startY;
        this.dragging = dragging;
        this.touchSlop = touchSlop;
        this.service = service;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX.value = event.getRawX();
                downRawY.value = event.getRawY();
                startX.value = layoutParams.x;
                startY.value = layoutParams.y;
                dragging.value = false;
                return false;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downRawX.value;
                float dy = event.getRawY() - downRawY.value;
                if (!dragging.value && Math.hypot(dx, dy) > touchSlop) {
                    dragging.value = true;
                    // The press is cancelled so the click listener does not fire after a drag.
                    view.cancelLongPress();
                    view.setPressed(false);
                }
                if (!dragging.value) {
                    return false;
                }
                Rect screen = service.getScreenBounds();
                int maxX = Math.max(0, screen.width() - layoutParams.width);
                int maxY = Math.max(0, screen.height() - layoutParams.height);
                layoutParams.x = Math.max(0, Math.min(maxX, startX.value + Math.round(dx)));
                layoutParams.y = Math.max(0, Math.min(maxY, startY.value + Math.round(dy)));
                if (service.windowManager != null && view.isAttachedToWindow()) {
                    service.windowManager.updateViewLayout(view, layoutParams);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging.value) {
                    service.savePosition(layoutParams);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
