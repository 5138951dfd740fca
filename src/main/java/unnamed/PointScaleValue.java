package unnamed;

/** A pair of scale factors, one per axis (as Lottie's ScaleXY). */
public final class PointScaleValue {
    public final float x;
    public final float y;

    public PointScaleValue(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return x + "x" + y;
    }
}
