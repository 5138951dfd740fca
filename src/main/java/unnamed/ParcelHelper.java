package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Writing and reading nullable parcelables in binder transactions. */
public final class ParcelHelper {

    /** The flags passed to writeToParcel for objects written into a transaction. */
    public static final int flags = 0;

    public static final int writeFlags = 0;

    private ParcelHelper() {
    }

    /** Writes a safe-parcel field header for a payload of a fixed size in bytes. */
    public static void writeHeader(Parcel parcel, int id, int size) {
        parcel.writeInt((size << 16) | id);
    }

    /** Writes a nullable parcelable as a presence flag (0 or 1) and then the object. */
    public static void write(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, flags);
        }
    }

    /** Reads what {@link #write} wrote: null, or the object made by the creator. */
    public static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }
}
