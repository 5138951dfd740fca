/*
 * Keeps its gesture state in cells passed in by the caller (FloatHolder and Ref holders), so that
 * state is shared with whoever built the listener. ACTION_DOWN records the finger position and the
 * window origin, each ACTION_MOVE measures from those recorded values, and ACTION_UP or
 * ACTION_CANCEL ends the gesture. A MOVE without an earlier DOWN in the same gesture would measure
 * from stale values.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.aldenia.feature.homebubble.HomeBubbleService;
import kotlin.jvm.internal.Ref;

/**
 * Drags the floating home bubble. Movement beyond the touch slop turns the touch into a drag: the
 * window follows the finger inside the screen, and the final position is saved. A touch that never
 * became a drag is left to the click listener.
 */
public final class BubbleTouchListener implements View.OnTouchListener {
    public final FloatHolder downRawX;
    public final FloatHolder downRawY;
    public final Ref.IntRef startX;
    public final WindowManager.LayoutParams layoutParams;
    public final Ref.IntRef startY;
    public final Ref.BooleanRef dragging;
    public final int touchSlop;
    public final HomeBubbleService service;

    public BubbleTouchListener(FloatHolder downRawX, FloatHolder downRawY, Ref.IntRef startX,
                               WindowManager.LayoutParams layoutParams, Ref.IntRef startY, Ref.BooleanRef dragging,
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
                startX.element = layoutParams.x;
                startY.element = layoutParams.y;
                dragging.element = false;
                // Returning false leaves DOWN unconsumed, so the view's own press, click and
                // long-press handling still sees the gesture.
                return false;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downRawX.value;
                float dy = event.getRawY() - downRawY.value;
                // Example: with touchSlop 8, dx 6 and dy 6 give a hypot of about 8.49, which is
                // more than 8 and starts the drag. Once set, dragging stays true until the next
                // DOWN resets it.
                if (!dragging.element && Math.hypot(dx, dy) > touchSlop) {
                    dragging.element = true;
                    // The press is cancelled so the click listener does not fire after a drag.
                    view.cancelLongPress();
                    view.setPressed(false);
                }
                if (!dragging.element) {
                    return false;
                }
                Rect screen = service.getScreenBounds();
                // Each position is clamped so the whole window stays on screen, and max(0, …)
                // covers a window larger than the screen. Example: screen width 1080, window width
                // 200, startX 900 and dx 50.4 give 950, which is clamped to 880.
                int maxX = Math.max(0, screen.width() - layoutParams.width);
                int maxY = Math.max(0, screen.height() - layoutParams.height);
                layoutParams.x = Math.max(0, Math.min(maxX, startX.element + Math.round(dx)));
                layoutParams.y = Math.max(0, Math.min(maxY, startY.element + Math.round(dy)));
                // When there is no window manager or the view is detached, only the params change
                // and nothing is pushed to the window.
                if (service.windowManager != null && view.isAttachedToWindow()) {
                    service.windowManager.updateViewLayout(view, layoutParams);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture that had already become a drag is saved as well. Returning
                // true consumes the event so the click is not delivered.
                if (dragging.element) {
                    service.savePosition(layoutParams);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
