package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator shared by several parcelable types; the tag picks which one it creates.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final byte tag;

    public ParcelableCreator(byte tag) {
        this.tag = tag;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (tag) {
            case 1:
                return new ActivityResult(parcel);
            default:
                throw new IllegalStateException("unknown parcel tag " + tag);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (tag) {
            case 1:
                return new ActivityResult[size];
            default:
                return new Object[size];
        }
    }
}
