/*
 * Builds saved state from a parcel by tag: only tag 4 yields a SavedState, and the overload
 * without a class loader forwards to the other with a null loader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of {@link SavedState} (tag 4; the tag picks the type it creates).
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final byte tag;

    public SavedStateCreator(byte tag) {
        this.tag = tag;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (tag) {
            case 4:
                return new SavedState(parcel, classLoader);
            default:
                // An unknown tag fails here on creation, while newArray below still answers with a
                // plain Object array of the requested size.
                throw new IllegalStateException("unknown saved state tag " + tag);
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        switch (tag) {
            case 4:
                return new SavedState[size];
            default:
                return new Object[size];
        }
    }
}
