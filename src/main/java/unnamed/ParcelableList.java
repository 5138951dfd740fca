/*
 * Writes a version number and a list into a Parcel as a header-framed record with numbered fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelableList extends AbstractParcelable {
    /**
     * Reading is handled by the shared ParcelCreator, chosen here by selector byte 3.
     */
    public static final Parcelable.Creator<ParcelableList> CREATOR = new ParcelCreator((byte) 3);
    public final int version;
    public List items;

    public ParcelableList(int version, List items) {
        this.version = version;
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header position is kept, so endHeader can fill in the record's length once all
        // fields are written.
        int headerPosition = PlatformCompat.beginHeader(parcel, 20293);
        // Field 1 is the version, written after a header declaring four bytes for the int that
        // follows.
        PlatformCompat.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        // Field 2 is the items list.
        PlatformCompat.writeList(parcel, 2, this.items);
        PlatformCompat.endHeader(parcel, headerPosition);
    }
}
