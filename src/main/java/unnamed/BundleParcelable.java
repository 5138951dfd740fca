/*
 * Wraps a Bundle as a Parcelable. writeToParcel writes the bundle as field 1 inside an object
 * header opened and closed through MiscUtils, and CREATOR is the shared ParcelableCreator built
 * with tag 14.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcelable extends NoContentParcelable {
    public static final Parcelable.Creator<BundleParcelable> CREATOR = new ParcelableCreator((byte) 14);
    public final Bundle bundle;

    public BundleParcelable(Bundle bundle) {
        super();
        // getClass() throws NullPointerException on a null bundle, so a null bundle fails here
        // rather than later during writing.
        bundle.getClass();
        this.bundle = bundle;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.getClass();
        // The returned position is what finishObjectHeader needs to close the header, so every
        // field write must sit between these two calls.
        int headerPosition = MiscUtils.beginObjectHeader(dest, 20293);
        MiscUtils.writeBundle(dest, 1, this.bundle);
        MiscUtils.finishObjectHeader(dest, headerPosition);
    }
}
