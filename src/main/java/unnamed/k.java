package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * Saved view state that keeps its superclass's state.
 */
public abstract class k extends AbsSavedState {
    public k(Parcelable superState) {
        super(superState);
    }

    public k(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}
