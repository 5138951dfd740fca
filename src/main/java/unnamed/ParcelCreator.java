/*
 * createFromParcel reads one safe-parcel object. validateObjectHeader returns the end position, a
 * loop reads field headers until the parcel reaches it, each known field id is decoded and any
 * other is skipped, and ensureAtEnd checks that reading stopped at that position. The tag chooses
 * which fields are read and which class is built, and newArray follows the same tag so arrays
 * match the created type. Fields that never appear keep their defaults, 0 for ints and null for
 * objects.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Parcelable.Creator shared by several safe parcelables; the tag picks which one it creates. Each
 * case reads the field ids its type writes and skips any other field.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Fixed at construction; only 3, 8 and 26 are handled, and any other tag throws in
     * createFromParcel.
     */
    public final byte tag;

    public ParcelCreator(byte tag) {
        this.tag = tag;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Class loader handed to readList for the list elements of tags 3 and 26.
        ClassLoader loader = ParcelCreator.class.getClassLoader();
        int end = SafeParcelReader.validateObjectHeader(parcel);
        switch (tag) {
            case 3: {
                int version = 0;
                ArrayList items = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            version = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            // A fresh list is made for each occurrence, so a repeated field 2
                            // replaces the earlier items rather than appending to them.
                            items = new ArrayList();
                            SafeParcelReader.readList(parcel, header, items, loader);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ParcelableList(version, items);
            }
            case 8: {
                int version = 0;
                ParcelableItem payload = null;
                ParcelableInfo info = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            version = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            // Nested objects are decoded by their own CREATORs, which each
                            // validate their own object header inside this field.
                            payload = SafeParcelReader.createParcelable(parcel, header, ParcelableItem.CREATOR);
                            break;
                        case 3:
                            info = SafeParcelReader.createParcelable(parcel, header, ParcelableInfo.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                // Missing fields 2 or 3 leave payload or info null in the built record.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ParcelableRecord(version, payload, info);
            }
            case 26: {
                ArrayList entries = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    if (SafeParcelReader.getFieldId(header) == 1) {
                        entries = new ArrayList();
                        // As with tag 3, a repeated field 1 starts a new list and drops the
                        // earlier entries.
                        SafeParcelReader.readList(parcel, header, entries, loader);
                    } else {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new UvmEntries(entries);
            }
            default:
                throw new IllegalStateException("unknown parcel tag " + tag);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (tag) {
            case 3:
                return new ParcelableList[size];
            case 8:
                return new ParcelableRecord[size];
            case 26:
                return new UvmEntries[size];
            // Unknown tags still get an array here, of plain Object, unlike createFromParcel,
            // which throws.
            default:
                return new Object[size];
        }
    }
}
