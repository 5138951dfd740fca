/*
 * Holds a string key with optional strings, a flag and a code. It defines value equality and
 * writes the fields to a Parcel as a numbered, header-framed record.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelableValueHolder extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableValueHolder> CREATOR = new ParcelCreator((byte) 15);
    public final String key;
    public final String value;
    public final String type;
    public final String label;
    public final boolean flag;
    public final int code;

    public ParcelableValueHolder(String key, String value, String type, String label, boolean flag, int code) {
        // Key is the only field checked when the object is built, and the other strings may be
        // null.
        AppUtils.requireNotNull(key);
        this.key = key;
        this.value = value;
        this.type = type;
        this.label = label;
        this.flag = flag;
        this.code = code;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ParcelableValueHolder)) {
            return false;
        }
        ParcelableValueHolder other = (ParcelableValueHolder) obj;
        // Equality compares key, label, value, flag and code, but not type. Two holders that
        // differ only in type compare equal.
        if (!AppUtils.equalsNullable(this.key, other.key) || !AppUtils.equalsNullable(this.label, other.label) || !AppUtils.equalsNullable(this.value, other.value) || !AppUtils.equalsNullable(this.flag, other.flag) || this.code != other.code) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Boolean valueOf = Boolean.valueOf(this.flag);
        Integer valueOf2 = Integer.valueOf(this.code);
        // The hash uses the same fields as equals, so holders that compare equal also hash
        // equally.
        return Arrays.hashCode(new Object[]{this.key, this.value, this.label, valueOf, valueOf2});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The start position is returned, so endHeader can back-fill the total length after fields
        // 1 to 6.
        int headerPosition = PlatformCompat.beginHeader(parcel, 20293);
        PlatformCompat.writeString(parcel, 1, this.key);
        PlatformCompat.writeString(parcel, 2, this.value);
        PlatformCompat.writeString(parcel, 3, this.type);
        PlatformCompat.writeString(parcel, 4, this.label);
        // The boolean is written as an int, 1 for true and 0 for false, after a four-byte field
        // header. The code in field 6 uses the same framing.
        PlatformCompat.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(this.flag ? 1 : 0);
        PlatformCompat.writeFieldHeader(parcel, 6, 4);
        parcel.writeInt(this.code);
        PlatformCompat.endHeader(parcel, headerPosition);
    }
}
