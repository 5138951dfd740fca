/*
 * Only the status code round-trips: writeToParcel emits field 1 as the constant 1 and field 2 as
 * statusCode, while CREATOR reads field 2 and skips field 1 and any other field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The outcome of a connection to a Play services API (as ConnectionResult): a status code, 4
 * meaning sign-in required. Parcels as a safe-parcelable object with the code in field 2.
 */
public class ParcelableItem implements Parcelable {

    public static final Parcelable.Creator<ParcelableItem> CREATOR = new Parcelable.Creator<ParcelableItem>() {
        @Override
        public ParcelableItem createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            // Stays 0 when field 2 is absent.
            int statusCode = 0;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                if (SafeParcelReader.getFieldId(header) == 2) {
                    statusCode = SafeParcelReader.readInt(parcel, header);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ParcelableItem(statusCode);
        }

        @Override
        public ParcelableItem[] newArray(int size) {
            return new ParcelableItem[size];
        }
    };

    public final int statusCode;

    public ParcelableItem(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The object header's start position is kept so that finishObjectHeader can close the
        // object.
        int start = FloatMath.beginObjectHeader(parcel, 20293);
        // Each field header declares a 4-byte payload, matching the single writeInt that follows
        // it.
        FloatMath.writeHeader(parcel, 1, 4);
        parcel.writeInt(1);
        FloatMath.writeHeader(parcel, 2, 4);
        parcel.writeInt(statusCode);
        FloatMath.finishObjectHeader(parcel, start);
    }
}
