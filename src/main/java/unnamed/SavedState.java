/*
 * Saves an int and a boolean through a Parcel after the superclass state; writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class SavedState extends AbsSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator((byte) 4);
    public int value;
    public boolean flag;

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.value);
        // The boolean is written as 1 or 0, and reading treats any nonzero int as true.
        parcel.writeInt(this.flag ? 1 : 0);
    }

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.value = parcel.readInt();
        this.flag = parcel.readInt() != 0;
    }
}
