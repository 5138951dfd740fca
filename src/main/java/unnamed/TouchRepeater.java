/*
 * An abstract touch listener that turns a drag off a view into event forwarding to a popup list.
 * On down it posts delayed press and long-press runnables. A move beyond the view bounds plus the
 * touch slop cancels them and calls performClick; if that returns true, the view's own touch
 * handling is cancelled and forwarding begins. While forwarding, events are translated into the
 * list's coordinates and passed with the active pointer id until the list stops consuming them or
 * the gesture ends, and then dismissPopup runs. Subclasses provide performClick and getPopup.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class TouchRepeater implements View.OnTouchListener, View.OnAttachStateChangeListener {
    public final View view;
    public final float touchSlop;
    public final int tapTimeout;
    public final int longPressTimeout;
    public final int[] location = new int[2];
    public boolean touching;
    public ForwardingRunnable pressRunnable;
    public ForwardingRunnable longPressRunnable;
    public int activePointerId;

    public TouchRepeater(View view) {
        this.view = view;
        view.setLongClickable(true);
        // Registering as its own attach listener lets a detach reset the forwarding state.
        view.addOnAttachStateChangeListener(this);
        ViewConfiguration conf = ViewConfiguration.get(view.getContext());
        this.touchSlop = (float) conf.getScaledTouchSlop();
        this.tapTimeout = ViewConfiguration.getTapTimeout();
        // The long-press delay is the midpoint of the tap timeout and the system long-press
        // timeout; 100 ms and 500 ms give 300 ms.
        this.longPressTimeout = (ViewConfiguration.getLongPressTimeout() + this.tapTimeout) / 2;
    }

    public abstract boolean performClick();

    public abstract PopupController getPopup();

    /**
     * Either runnable is null until the first down creates it, so each one is checked before
     * removal.
     */
    public final void cancelPendingPresses() {
        ForwardingRunnable longPress = this.longPressRunnable;
        if (longPress != null) {
            this.view.removeCallbacks(longPress);
        }

        ForwardingRunnable press = this.pressRunnable;
        if (press != null) {
            this.view.removeCallbacks(press);
        }
    }

    /**
     * The base version always returns true, which makes onTouch end forwarding after the call; an
     * override returning false keeps touching set.
     */
    public boolean dismissPopup() {
        PopupController popup = this.getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }

        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // Detaching clears forwarding and the tracked pointer and removes the pending press
        // runnable.
        this.touching = false;
        this.activePointerId = -1;
        ForwardingRunnable press = this.pressRunnable;
        if (press != null) {
            this.view.removeCallbacks(press);
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean wasTouching = this.touching;
        View view = this.view;
        boolean handled;
        forwarding:
        {
            if (wasTouching) {
                // Forward the event to the popup's list while it is showing.
                PopupController popup = this.getPopup();
                if (popup != null && popup.isShowing()) {
                    PopupListView listView = popup.getListView();
                    if (listView != null && listView.isShown()) {
                        // A copy is forwarded so that the caller's event is left unchanged. The
                        // offsets map view-local to screen to list-local coordinates: with the
                        // view at screen x 40 and the list at x 100, touch x 10 becomes 10 + 40 -
                        // 100 = -50.
                        MotionEvent forwarded = MotionEvent.obtainNoHistory(event);
                        int[] location = this.location;
                        view.getLocationOnScreen(location);
                        forwarded.offsetLocation(location[0], location[1]);
                        listView.getLocationOnScreen(location);
                        forwarded.offsetLocation(-location[0], -location[1]);
                        boolean consumed = listView.forwardEvent(forwarded, this.activePointerId);
                        forwarded.recycle();
                        int actionMasked = event.getActionMasked();
                        // Masked action 1 is ACTION_UP and 3 is ACTION_CANCEL; these end
                        // forwarding even when the list consumed them.
                        if (consumed && actionMasked != 1 && actionMasked != 3) {
                            handled = true;
                            break forwarding;
                        }
                    }
                }

                // Reached when the popup or list is gone, when the list did not consume, or when
                // the gesture ended.
                handled = !this.dismissPopup();
            } else {
                detection:
                {
                    if (view.isEnabled()) {
                        int actionMasked = event.getActionMasked();
                        // 0 is ACTION_DOWN, 1 ACTION_UP, 2 ACTION_MOVE and 3 ACTION_CANCEL; up and
                        // cancel both drop the pending presses.
                        if (actionMasked != 0) {
                            if (actionMasked != 1) {
                                if (actionMasked == 2) {
                                    int index = event.findPointerIndex(this.activePointerId);
                                    // A negative index means the tracked pointer is missing from
                                    // this event, so the move is ignored.
                                    if (index >= 0) {
                                        float x = event.getX(index);
                                        float y = event.getY(index);
                                        float slop = this.touchSlop;
                                        float minimum = -slop;
                                        // The pointer left the view's bounds extended by the touch slop.
                                        if (!(x >= minimum) || !(y >= minimum)
                                                || !(x < (float) (view.getRight() - view.getLeft()) + slop)
                                                || !(y < (float) (view.getBottom() - view.getTop()) + slop)) {
                                            this.cancelPendingPresses();
                                            // The parent is asked not to intercept the rest of
                                            // this gesture.
                                            view.getParent().requestDisallowInterceptTouchEvent(true);
                                            // Forwarding starts only when the subclass's
                                            // performClick reports success; otherwise the event
                                            // falls through as not handled.
                                            if (this.performClick()) {
                                                handled = true;
                                                break detection;
                                            }
                                        }
                                    }
                                } else if (actionMasked == 3) {
                                    this.cancelPendingPresses();
                                }
                            } else {
                                this.cancelPendingPresses();
                            }
                        } else {
                            // The first pointer is tracked for later moves and for forwarding.
                            this.activePointerId = event.getPointerId(0);
                            ForwardingRunnable press = this.pressRunnable;
                            if (press == null) {
                                press = new ForwardingRunnable(this, (byte) 0);
                                this.pressRunnable = press;
                            }

                            // The runnables are created once and reused, and are posted afresh on
                            // each down.
                            view.postDelayed(press, this.tapTimeout);
                            ForwardingRunnable longPress = this.longPressRunnable;
                            if (longPress == null) {
                                longPress = new ForwardingRunnable(this, (byte) 1);
                                this.longPressRunnable = longPress;
                            }

                            view.postDelayed(longPress, this.longPressTimeout);
                        }
                    }

                    // Every path that does not break out of detection leaves the event unhandled.
                    handled = false;
                }

                if (handled) {
                    // Cancel the view's own touch handling once forwarding starts.
                    long now = SystemClock.uptimeMillis();
                    // An ACTION_CANCEL stamped with the current time resets the view's own press
                    // state before forwarding takes over.
                    MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
                    view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
            }
        }

        // The next event takes the forwarding branch only if this one started or continued
        // forwarding.
        this.touching = handled;
        // Still returns true for the event that ends forwarding, because wasTouching was set.
        return handled || wasTouching;
    }
}
