package unnamed;

import android.app.PendingIntent;

/**
 * The answer of a begin-sign-in request: the pending intent of the sign-in UI (c).
 */
public final class we {
    public final PendingIntent c;

    public we(PendingIntent c) {
        this.c = c;
    }
}
