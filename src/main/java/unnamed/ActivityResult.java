/*
 * Parcelable pair of an activity result code and an optional Intent. The Parcel constructor reads
 * exactly what writeToParcel writes, in the same order.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResult implements Parcelable {
    public static final Parcelable.Creator<ActivityResult> CREATOR;
    public final int resultCode;
    public final Intent data;

    static {
        CREATOR = new ParcelableCreator((byte) 1);
    }

    /**
     * Read order must match writeToParcel: the result code, then a presence flag, then the Intent
     * only when the flag is nonzero.
     */
    public ActivityResult(Parcel parcel) {
        resultCode = parcel.readInt();
        data = parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel);
    }

    public ActivityResult(int resultCode, Intent data) {
        super();
        this.resultCode = resultCode;
        this.data = data;
    }

    public final int describeContents() {
        return 0;
    }

    public final String toString() {
        String s;
        int resultCode = this.resultCode;
        // Android's RESULT_OK is -1 and RESULT_CANCELED is 0. Any other code prints as its plain
        // number.
        if (resultCode == -1) {
            s = "RESULT_OK";
        } else {
            if (resultCode == 0) {
                s = "RESULT_CANCELED";
            } else {
                s = String.valueOf(resultCode);
            }
        }
        return "ActivityResult{resultCode=" + s + ", data=" + data + '}';
    }

    public final void writeToParcel(Parcel dest, int flags) {
        int i;
        dest.writeInt(this.resultCode);
        Intent data = this.data;
        if (data == null) {
            i = 0;
        } else {
            i = 1;
        }
        // The flag records whether an Intent follows (1 when one does, 0 for null), so the reader
        // knows whether to unparcel one.
        dest.writeInt(i);
        if (data != null) {
            data.writeToParcel((Parcel)dest, flags);
        }
    }
}
