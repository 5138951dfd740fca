/*
 * Writes the version as field 1 and the bundle as field 2 inside one safe-parcel object header.
 * Creator walks the fields up to the header's end position, so extra fields are skipped and absent
 * ones default to 0 and null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Options of a request: a version and a bundle of values, in the safe-parcel format.
 */
public final class ParcelableInfo extends NoContentParcelable {
    /**
     * ParcelCreator tag 8 uses this to read field 3 of a record.
     */
    public static final Parcelable.Creator<ParcelableInfo> CREATOR = new Creator();
    public final int version;
    public final android.os.Bundle values;

    public ParcelableInfo(int version, android.os.Bundle values) {
        this.version = version;
        this.values = values;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, version);
        // With writeNull false, a null bundle writes no field 2 at all, and Creator then leaves
        // values null.
        SafeParcelWriter.writeBundle(parcel, 2, values, false);
        // finishObjectHeader goes back to start and fills in the object's size, which the reader
        // turns into its end position.
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /** Reads the fields written by writeToParcel. */
    public static final class Creator implements Parcelable.Creator<ParcelableInfo> {
        @Override
        public ParcelableInfo createFromParcel(Parcel parcel) {
            int version = 0;
            android.os.Bundle values = null;
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        version = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        values = SafeParcelReader.createBundle(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Fails if the fields read do not end exactly at the object's end position.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ParcelableInfo(version, values);
        }

        @Override
        public ParcelableInfo[] newArray(int size) {
            return new ParcelableInfo[size];
        }
    }
}
