/*
 * Safe-parcelable type with no fields. writeToParcel begins an object header and finishes it at
 * once, so the parcel carries an empty object; a null dest throws first. CREATOR is a
 * ParcelableDataCreator built with mode 7.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableData extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ParcelableData> CREATOR = new ParcelableDataCreator((byte) 7);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.getClass();
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
