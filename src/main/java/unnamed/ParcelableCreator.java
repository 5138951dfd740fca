/*
 * createFromParcel switches on tag. Tag 1 hands the parcel straight to the ActivityResult
 * constructor, while tags 10, 14 and 26 each read a safe-parcel object: they validate its header,
 * walk field headers up to the returned end position, decode the ids they know, skip the rest and
 * check the end with ensureAtEnd. newArray follows the same tag so arrays fit the created type.
 * Fields that are absent stay null.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.identitycredentials.CreateCredentialResponse;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Parcelable.Creator shared by several parcelable types; the tag picks which one it creates.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    /**
     * Only 1, 10, 14 and 26 are handled; any other value throws when creating.
     */
    public final byte tag;

    public ParcelableCreator(byte tag) {
        this.tag = tag;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (tag) {
            case 1:
                // No safe-parcel header is read here; the ActivityResult constructor decides the
                // layout and how far the parcel advances.
                return new ActivityResult(parcel);
            case 10: {
                PendingIntent pendingIntent = null;
                CreateCredentialResponse response = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int id = SafeParcelReader.getFieldId(header);
                    if (id == 1) {
                        // createParcelable reads the nested PendingIntent within the bounds of
                        // this field's header.
                        pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    } else if (id == 2) {
                        response = SafeParcelReader.createParcelable(parcel, header, CreateCredentialResponse.CREATOR);
                    } else {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Both fields are optional: a missing id 1 or id 2 leaves that part of the
                // PendingCredentialResponse null.
                return new PendingCredentialResponse(pendingIntent, response);
            }
            case 14: {
                Bundle bundle = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    if (SafeParcelReader.getFieldId(header) == 1) {
                        // createBundle reads the bundle stored in this field; a repeated field 1
                        // overwrites the earlier bundle.
                        bundle = SafeParcelReader.createBundle(parcel, header);
                    } else {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new BundleParcelable(bundle);
            }
            case 26: {
                PendingIntent pendingIntent = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    if (SafeParcelReader.getFieldId(header) == 1) {
                        pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    } else {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // A PendingIntentParcel is built even when field 1 is absent, holding null.
                return new PendingIntentParcel(pendingIntent);
            }
            default:
                throw new IllegalStateException("unknown parcel tag " + tag);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (tag) {
            case 1:
                return new ActivityResult[size];
            case 10:
                return new PendingCredentialResponse[size];
            case 14:
                return new BundleParcelable[size];
            case 26:
                return new PendingIntentParcel[size];
            // Unknown tags still get an array, of plain Object.
            default:
                return new Object[size];
        }
    }
}
