/*
 * Creates an empty ParcelableData for tag 7 after it consumes the safe-parcel object: the header
 * gives the end position, every field up to it is skipped, and ensureAtEnd checks the position.
 * newArray matches the tag.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Parcelable.Creator of {@link ParcelableData} (tag 7; the tag picks the type it creates).
 */
public final class ParcelableDataCreator implements Parcelable.Creator {
    public final byte tag;

    public ParcelableDataCreator(byte tag) {
        this.tag = tag;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (tag) {
            case 7: {
                // ParcelableData has no fields: every field met is skipped.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    SafeParcelReader.skipUnknownField(parcel, SafeParcelReader.readHeader(parcel));
                }
                // Consuming every field matters, because otherwise the parcel would be left inside
                // this object and the next read would start partway through it.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ParcelableData();
            }
            default:
                throw new IllegalStateException("unknown parcel tag " + tag);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (tag) {
            case 7:
                return new ParcelableData[size];
            default:
                return new Object[size];
        }
    }
}
