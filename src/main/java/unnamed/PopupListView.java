package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * The list shown in a drop-down popup (as androidx.appcompat.widget.DropDownListView). Touches
 * forwarded from the anchor view press the item under the pointer; lifting the pointer clicks it.
 */
public class PopupListView extends ListView {
    /** A posted hover-resolving task; while set, drawable state changes are deferred. */
    public Runnable pendingRunnable;
    public final boolean hijackFocus;
    private View pressedChild;

    public PopupListView(Context context, boolean hijackFocus) {
        super(context, null, android.R.attr.dropDownListViewStyle);
        this.hijackFocus = hijackFocus;
        setCacheColorHint(0);
    }

    @Override
    public boolean hasWindowFocus() {
        return hijackFocus || super.hasWindowFocus();
    }

    @Override
    public boolean isFocused() {
        return hijackFocus || super.isFocused();
    }

    @Override
    public boolean hasFocus() {
        return hijackFocus || super.hasFocus();
    }

    @Override
    public void drawableStateChanged() {
        if (pendingRunnable != null) {
            return;
        }
        super.drawableStateChanged();
    }

    /**
     * Handles a touch event forwarded from the popup's anchor. Returns false when forwarding should
     * stop (the pointer was lifted, the gesture cancelled, or the pointer is gone).
     */
    public boolean forwardEvent(MotionEvent event, int activePointerId) {
        boolean handled = true;
        boolean clearPressed = false;
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
                handled = false;
                break;
            case MotionEvent.ACTION_UP:
                handled = false;
                // fall through
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(activePointerId);
                if (index < 0) {
                    handled = false;
                    break;
                }
                int x = (int) event.getX(index);
                int y = (int) event.getY(index);
                int position = pointToPosition(x, y);
                if (position == INVALID_POSITION) {
                    clearPressed = true;
                    break;
                }
                View child = getChildAt(position - getFirstVisiblePosition());
                setPressedItem(child, position);
                handled = true;
                if (action == MotionEvent.ACTION_UP) {
                    performItemClick(child, position, getItemIdAtPosition(position));
                }
                break;
            }
            default:
                break;
        }
        if (!handled || clearPressed) {
            clearPressedItem();
        }
        return handled;
    }

    private void setPressedItem(View child, int position) {
        if (pressedChild != null && pressedChild != child) {
            pressedChild.setPressed(false);
        }
        pressedChild = child;
        setPressed(true);
        if (child != null) {
            child.setPressed(true);
        }
        setSelection(position);
    }

    private void clearPressedItem() {
        setPressed(false);
        drawableStateChanged();
        if (pressedChild != null) {
            pressedChild.setPressed(false);
            pressedChild = null;
        }
    }
}
