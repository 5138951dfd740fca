package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/** Status values of failed Play services calls. */
public final class StatusUtils {

    private StatusUtils() {
    }

    /** A remote call that threw: REMOTE_EXCEPTION with the exception's class and message. */
    public static Status fromRemoteException(RemoteException e) {
        return new Status(CommonStatusCodes.REMOTE_EXCEPTION, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
    }
}
