package unnamed;

import android.app.PendingIntent;

/**
 * Answer to a begin-sign-in request: the pending intent of the sign-in flow.
 */
public class SignInResponse {
    public final PendingIntent pendingIntent;

    public SignInResponse(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
