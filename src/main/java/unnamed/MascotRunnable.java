package unnamed;

import android.content.SharedPreferences;

/**
 * Posted to the mascot view. Kind 2 (after the first layout) puts the mascot at the position
 * savePosition stored ("x", "y"), or at the bottom-right corner inside the insets when none is
 * stored, and shows or hides it; other kinds (after a size change) clamp the current position to
 * the new size.
 */
public final class MascotRunnable implements Runnable {
    public final AssistantMascotController controller;
    public final byte kind;

    public MascotRunnable(AssistantMascotController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void run() {
        AssistantMascotController controller = this.controller;
        switch (this.kind) {
            case 2: {
                SharedPreferences prefs = controller.prefs;
                if (prefs.contains("x") && prefs.contains("y")) {
                    controller.moveMascot(prefs.getFloat("x", 0.0f), prefs.getFloat("y", 0.0f));
                } else {
                    // moveMascot clamps, so the largest value lands on the far edge.
                    controller.moveMascot(Float.MAX_VALUE, Float.MAX_VALUE);
                }
                controller.refresh();
                return;
            }
            default:
                controller.moveMascot(controller.mascotView.getX(), controller.mascotView.getY());
                return;
        }
    }
}
