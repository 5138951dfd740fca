package unnamed;

import android.widget.ListView;

/**
 * Auto-scrolls a popup list while a drag rests near its edge (DeferredAction kind 1 is one frame).
 * running: frames are being posted; firstFrame: the next frame starts the ramp; cancelTouch: the
 * list's own touch handling must be ended with a cancel event first.
 */
public final class FlingController {
    public final PopupListView listView;
    public final ListView list;
    public final RampScroller scroller = new RampScroller();
    public boolean running;
    public boolean firstFrame;
    public boolean cancelTouch;

    public FlingController(PopupListView listView) {
        this.listView = listView;
        this.list = listView;
    }

    /** Whether the list can still scroll the way the ramp is going. */
    public boolean isActive() {
        float speed = this.scroller.scaleFactor;
        return speed != 0.0f && this.list.canScrollList(speed > 0.0f ? 1 : -1);
    }
}
