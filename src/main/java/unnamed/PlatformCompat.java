package unnamed;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.List;

/**
 * Static safe-parcel helpers (see {@link FloatMath}), and the base type of window-bar
 * controllers, whose bar methods do nothing unless a subclass controls a window.
 */
public class PlatformCompat extends FloatMath {

    public void applyFlags() {
    }

    public static void writeList(Parcel parcel, int fieldId, List value) {
        SafeParcelWriter.writeList(parcel, fieldId, value, false);
    }
}
