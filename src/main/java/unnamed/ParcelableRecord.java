/*
 * Parcelable record of a version number and two nested parcelables, with reading handled by its
 * ParcelCreator. writeToParcel frames the fields in a header block opened by beginHeader and
 * closed by finishHeader, writing field 1 as an int and fields 2 and 3 as parcelables with the
 * caller's flags
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord extends NoContentParcelable {
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new ParcelCreator((byte) 8);
    public final int version;
    public final ParcelableItem payload;
    public final ParcelableInfo info;

    public ParcelableRecord(int i, ParcelableItem parcelableItem, ParcelableInfo parcelableInfo) {
        this.version = i;
        this.payload = parcelableItem;
        this.info = parcelableInfo;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int beginHeader = FloatMath.beginHeader(parcel, 20293);
        FloatMath.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        FloatMath.writeParcelable(parcel, 2, this.payload, i);
        FloatMath.writeParcelable(parcel, 3, this.info, i);
        FloatMath.finishHeader(parcel, beginHeader);
    }
}
