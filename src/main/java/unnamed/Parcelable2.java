package unnamed;

import android.os.Parcelable;

/**
 * A parcelable written in the safe-parcel format.
 */
public interface Parcelable2 extends Parcelable {
}
