package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Static helpers merged into one holder (see {@link FloatMath}), plus bundle fields of safe parcels. */
public class MiscUtils extends FloatMath {

    public static void writeBundle(Parcel parcel, int fieldId, Bundle value) {
        SafeParcelWriter.writeBundle(parcel, fieldId, value, false);
    }
}
