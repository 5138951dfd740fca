package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.List;

/** Static safe-parcel helpers (see {@link FloatMath}), plus lists and typed objects. */
public class ParcelWriter extends FloatMath {

    public static int beginObject(Parcel parcel, int headerId) {
        return SafeParcelWriter.beginObjectHeader(parcel);
    }

    public static void endObject(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static void writeList(Parcel parcel, int fieldId, List value) {
        SafeParcelWriter.writeList(parcel, fieldId, value, false);
    }

    /** Writes a nullable parcelable as a presence flag (0 or 1) and then the object. */
    public static void writeTyped(Parcel parcel, Parcelable value) {
        ParcelHelper.write(parcel, value);
    }
}
