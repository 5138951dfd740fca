package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.ResultReceiver;

/**
 * Puts the result receiver and the request type on the intent that starts the credential
 * library's hidden activity (extras RESULT_RECEIVER and TYPE). The receiver is re-parcelled into
 * a plain ResultReceiver, so the other process needs none of this app's classes.
 */
public final class HiddenActivityIntent {
    private HiddenActivityIntent() {
    }

    public static void prepare(ResultReceiver resultReceiver, Intent intent, String type) {
        Parcel parcel = Parcel.obtain();
        resultReceiver.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ResultReceiver portable = ResultReceiver.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        intent.putExtra("TYPE", type);
        intent.putExtra("RESULT_RECEIVER", portable);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
