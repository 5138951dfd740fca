/*
 * Parcelable that holds three ints and two flags in the safe-parcel layout. writeToParcel gives
 * each field its own numbered header inside one object header, and CREATOR is the matching reader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class SettingsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SettingsParcel> CREATOR = new SettingsParcelCreator((byte) 23);
    public final int firstValue;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int secondValue;
    public final int thirdValue;

    public SettingsParcel(int firstValue, int secondValue, int thirdValue, boolean firstFlag, boolean secondFlag) {
        this.firstValue = firstValue;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Field ids 1 to 5 follow the order firstValue, firstFlag, secondFlag, secondValue,
        // thirdValue. This differs from the constructor's argument order, and a reader must match
        // these ids.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        ParcelHelper.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.firstValue);
        ParcelHelper.writeHeader(parcel, 2, 4);
        // Both flags are written as the int 1 for true and 0 for false.
        parcel.writeInt(this.firstFlag ? 1 : 0);
        ParcelHelper.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.secondFlag ? 1 : 0);
        ParcelHelper.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.secondValue);
        ParcelHelper.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.thirdValue);
        // Uses start to close the object header after every field has been written.
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
