/*
 * Immutable pair of window coordinates in pixels, with a readable toString.
 */
package unnamed;

/**
 * A window position in pixels.
 */
public final class Offset {
    public final int x;
    public final int y;

    public Offset(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "Offset(x=" + x + ", y=" + y + ")";
    }
}
