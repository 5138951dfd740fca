/*
 * Rebuilds objects from a safe-parcel stream, with the tag choosing the type. For tag 23,
 * createFromParcel walks the fields between the object header and its end, keeps the last value
 * read for each known id, skips unknown ids, and passes the values to SettingsParcel's constructor
 * in an order that differs from their ids. newArray gives arrays of that type, and any other tag
 * throws on create.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Parcelable.Creator of {@link SettingsParcel} (tag 23; the tag picks the type it creates).
 */
public final class SettingsParcelCreator implements Parcelable.Creator {
    public final byte tag;

    public SettingsParcelCreator(byte tag) {
        this.tag = tag;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (tag) {
            case 23: {
                // SettingsParcel writes ids 1 to 5: int, boolean, boolean, int, int.
                int firstValue = 0;
                boolean firstFlag = false;
                boolean secondFlag = false;
                int secondValue = 0;
                int thirdValue = 0;
                // validateObjectHeader reads the object header and returns its end position; the
                // loop stops there, so data after this object is left unread.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            firstValue = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            firstFlag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            secondFlag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            secondValue = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            thirdValue = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            // Skipping unknown ids lets a parcel that carries extra fields still
                            // be read; an id that never appears leaves its value at 0 or false.
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes ids 1, 4 and 5 (the ints) first, then ids 2 and 3 (the
                // flags).
                return new SettingsParcel(firstValue, secondValue, thirdValue, firstFlag, secondFlag);
            }
            default:
                throw new IllegalStateException("unknown parcel tag " + tag);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (tag) {
            case 23:
                return new SettingsParcel[size];
            default:
                return new Object[size];
        }
    }
}
