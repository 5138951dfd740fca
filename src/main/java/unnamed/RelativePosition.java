package unnamed;

/**
 * A position as fractions (0..1) of the free screen area.
 */
public final class RelativePosition {
    public final float x;
    public final float y;

    public RelativePosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "RelativePosition(x=" + x + ", y=" + y + ")";
    }
}
