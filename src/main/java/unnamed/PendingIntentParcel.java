/*
 * Parcelable wrapper that writes one non-null PendingIntent as field 1, between an object header
 * and its closing call.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingIntentParcel extends AbstractParcelable {

    public static final Parcelable.Creator<PendingIntentParcel> CREATOR = new ParcelableCreator((byte)26);
    public final PendingIntent pendingIntent;

    public PendingIntentParcel(PendingIntent pendingIntent) {

        super();

        // Rejects a null intent at construction with a NullPointerException.
        pendingIntent.getClass();
        this.pendingIntent = pendingIntent;
    }

    public void writeToParcel(Parcel parcel, int flags) {

        parcel.getClass();
        // The position returned here must be passed to finishObjectHeader after the field writes,
        // so the header can be completed.
        int headerPos = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, this.pendingIntent, flags);
        ParcelWriter.finishObjectHeader(parcel, headerPos);
    }
}
