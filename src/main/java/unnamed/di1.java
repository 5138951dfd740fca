package unnamed;

import android.os.Parcel;

/** A remote service proxy: {@link #a} gives a parcel with the interface token, {@link #b} sends it with a code. */
public interface di1 {
    Parcel a();

    void b(Parcel data, int code);
}
