package unnamed;

/**
 * Kind 0: the mascot's accessibility move actions. showRange(dx, dy) moves the mascot one step
 * (a quarter of its size) in that direction and saves the position.
 */
public final class AnimationHost {
    public final AssistantMascotController controller;
    public final byte kind;

    public AnimationHost(AssistantMascotController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    public final void showRange(int dx, int dy) {
        AssistantMascotController controller = this.controller;
        float step = Math.max(controller.mascotView.getWidth() / 4.0f, controller.dpToPx(8));
        controller.moveMascot(controller.mascotView.getX() + (dx * step), controller.mascotView.getY() + (dy * step));
        controller.savePosition();
    }
}
