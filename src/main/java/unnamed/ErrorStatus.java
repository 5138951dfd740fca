/*
 * Parcelable error status that holds a StatusCode, an optional message and an extra integer code.
 * The constructor maps the raw code through StatusCode.fromValue and rejects unknown values.
 * equals and hashCode cover all three fields, while toString shows only the code value and the
 * message, when there is one. writeToParcel writes the code, message and extra code as fields 2, 3
 * and 4 inside an object span.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ErrorStatus extends ResponseBase {
    public static final Parcelable.Creator<ErrorStatus> CREATOR = new ResponseCreator((byte) 12);

    public final StatusCode errorCode;
    public final String errorMessage;
    public final int extraCode;

    public ErrorStatus(int errorCode, int extraCode, String errorMessage) {
        try {
            // An unknown code raises InvalidCodeException, which is rethrown as
            // IllegalArgumentException, so no instance holds an unmapped code.
            this.errorCode = StatusCode.fromValue(errorCode);
            this.errorMessage = errorMessage;
            this.extraCode = extraCode;
        } catch (InvalidCodeException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ErrorStatus)) {
            return false;
        }
        ErrorStatus other = (ErrorStatus) obj;
        // extraCode is boxed for the nullable comparison, so two equal ints compare as equal.
        return AppUtils.equalsNullable(this.errorCode, other.errorCode) && AppUtils.equalsNullable(this.errorMessage, other.errorMessage) && AppUtils.equalsNullable(this.extraCode, other.extraCode);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.errorCode, this.errorMessage, this.extraCode});
    }

    @Override
    public final String toString() {
        // Builds a linked chain of name/value entries: errorCode is always added, errorMessage
        // only when non-null, and extraCode never appears.
        CalloutState helper = new CalloutState(getClass().getSimpleName());
        String valueOf = String.valueOf(this.errorCode.value);
        CalloutState entry = new ValueEntry((byte) 19);
        ((CalloutState) helper.next).next = entry;
        helper.next = entry;
        entry.value = valueOf;
        entry.name = "errorCode";
        String str = this.errorMessage;
        if (str != null) {
            helper.addValue(str, "errorMessage");
        }
        return helper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // endObject uses the start position returned here to close the span around the three
        // fields.
        int start = ParcelWriter.beginObject(parcel, 20293);
        byte code = this.errorCode.value;
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(code);
        ParcelWriter.writeString(parcel, 3, this.errorMessage);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.extraCode);
        ParcelWriter.endObject(parcel, start);
    }
}
