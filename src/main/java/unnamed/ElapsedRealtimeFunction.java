/*
 * A Kotlin function reference to SystemClock.elapsedRealtime, used as an ActionCallback; invoke
 * returns the milliseconds since boot, deep sleep included, boxed as a Long.
 */
package unnamed;

import android.os.SystemClock;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ElapsedRealtimeFunction extends FunctionReferenceImpl implements ActionCallback {
    /**
     * Shared instance; it holds no state of its own.
     */
    public static final ElapsedRealtimeFunction ELAPSED_REALTIME = new ElapsedRealtimeFunction(0, SystemClock.class, "elapsedRealtime", "elapsedRealtime()J", 0);

    public ElapsedRealtimeFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        return Long.valueOf(elapsedRealtime);
    }
}
