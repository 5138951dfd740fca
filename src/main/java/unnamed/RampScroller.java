package unnamed;

/**
 * The speed ramp of an auto-scroll: it ramps up over rampUpMillis after startTime to half speed
 * (fraction 0.5), and once stopped at endTime ramps down over timeoutMillis. scaleFactor is the
 * target speed in px per ms (negative scrolls up); lastTime is when the last delta was taken.
 */
public final class RampScroller {
    public long startTime = Long.MIN_VALUE;
    public long endTime = -1L;
    public long lastTime;
    public float fraction;
    public int rampUpMillis = 500;
    public int timeoutMillis = 500;
    public float scaleFactor;

    /** The ramp value (0..1) at now. */
    public float interpolate(long now) {
        if (now < this.startTime) {
            return 0.0f;
        }
        if (this.endTime < 0L || now < this.endTime) {
            return 0.5f * clamp((now - this.startTime) / (float) this.rampUpMillis);
        }
        return (1.0f - this.fraction) + this.fraction * clamp((now - this.endTime) / (float) this.timeoutMillis);
    }

    private static float clamp(float value) {
        return value < 0.0f ? 0.0f : Math.min(value, 1.0f);
    }
}
