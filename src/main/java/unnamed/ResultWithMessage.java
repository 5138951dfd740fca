/*
 * Parcelable pair of a flag and a message, where a true flag requires a message; equality and hash
 * cover both fields, and it is written as numbered parcel fields, 1 for the flag and 2 for the
 * message.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ResultWithMessage extends NoContentParcelable {
    public static final Parcelable.Creator<ResultWithMessage> CREATOR = new ParcelCreator((byte) 17);
    public final boolean hasMessage;
    public final String message;

    public ResultWithMessage(boolean hasMessage, String message) {
        // With hasMessage false the message is stored as given, null or not.
        if (hasMessage) AppUtils.requireNotNull(message);
        this.hasMessage = hasMessage;
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        else if (!(other instanceof ResultWithMessage)) return false;

        ResultWithMessage result = (ResultWithMessage) other;
        return this.hasMessage == result.hasMessage && AppUtils.equalsNullable(this.message, result.message);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields equals compares, keeping the two consistent.
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.hasMessage), this.message});
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = FloatMath.beginHeader(dest, 20293);

        FloatMath.writeFieldHeader(dest, 1, 4);
        // The flag travels as int 1 or 0.
        dest.writeInt(this.hasMessage ? 1 : 0);
        FloatMath.writeString(dest, 2, this.message);
        FloatMath.endHeader(dest, header);
    }
}
