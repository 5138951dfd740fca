package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.ResultReceiver;

import java.util.Set;

/**
 * Status codes that mean a request was interrupted and may be retried (NETWORK_ERROR 7,
 * INTERNAL_ERROR 8), and the set-up of the hidden activity's intent.
 */
public final class InterruptedCodes {
    public static final Set codes = Set.of(7, 8);

    private InterruptedCodes() {
    }

    /** Puts the request type and a parcel-safe copy of receiver into intent. */
    public static void prepareIntent(ResultReceiver receiver, Intent intent, String type) {
        intent.putExtra("TYPE", type);
        Parcel parcel = Parcel.obtain();
        receiver.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ResultReceiver ipcFriendly = ResultReceiver.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        intent.putExtra("RESULT_RECEIVER", ipcFriendly);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    }
}
