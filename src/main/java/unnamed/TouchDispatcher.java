package unnamed;

import android.hardware.display.VirtualDisplay;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handlers chosen by tag. Tag 2: a touch on a virtual display panel's surface is forwarded
 * into the display behind it (the surface and the display have the same size, so the coordinates
 * carry over); with no attached display the touch is not taken.
 */
public final class TouchDispatcher implements View.OnTouchListener {
    public final Object owner;
    public final byte tag;

    public TouchDispatcher(Object owner, byte tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.tag) {
            default:
                VirtualDisplayPanel panel = (VirtualDisplayPanel) this.owner;
                VirtualDisplay virtualDisplay = panel.virtualDisplay;
                Display display = virtualDisplay != null ? virtualDisplay.getDisplay() : null;
                if (display == null || !display.isValid() || !panel.surfaceAttached) {
                    return false;
                }
                panel.displayListener.inject(event, display.getDisplayId());
                return true;
        }
    }
}
