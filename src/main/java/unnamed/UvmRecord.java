/*
 * One user verification method record, carried across a Parcel in SafeParcel form. writeToParcel
 * writes the three values as fields 1, 2 and 3 inside an object header. Creator reads them back by
 * field id, so the reader does not depend on their order. equals and hashCode both use all three
 * values.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * One user verification method entry: the method and its key and matcher protection types.
 */
public final class UvmRecord extends AbstractParcelable {
    /**
     * Android looks up this field to rebuild records from a parcel.
     */
    public static final Parcelable.Creator<UvmRecord> CREATOR = new Creator();
    public final int verificationMethod;
    public final short protectionType;
    public final short matcherProtectionType;

    public UvmRecord(int verificationMethod, short protectionType, short matcherProtectionType) {
        this.verificationMethod = verificationMethod;
        this.protectionType = protectionType;
        this.matcherProtectionType = matcherProtectionType;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof UvmRecord)) {
            return false;
        }
        UvmRecord that = (UvmRecord) other;
        return verificationMethod == that.verificationMethod && protectionType == that.protectionType
                && matcherProtectionType == that.matcherProtectionType;
    }

    @Override
    public int hashCode() {
        // Boxes the three values so the hash uses the same fields equals compares; boxed int and
        // short values hash to their numeric value.
        return java.util.Arrays.hashCode(new Object[]{verificationMethod, protectionType, matcherProtectionType});
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader reserves the header and returns its position. finishObjectHeader then
        // fills in the length, which validateObjectHeader on the reading side uses to find the
        // object's end.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, verificationMethod);
        SafeParcelWriter.writeShort(parcel, 2, protectionType);
        SafeParcelWriter.writeShort(parcel, 3, matcherProtectionType);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /** Reads the fields written by writeToParcel. */
    public static final class Creator implements Parcelable.Creator<UvmRecord> {
        @Override
        public UvmRecord createFromParcel(Parcel parcel) {
            // A field absent from the parcel keeps its zero default.
            int method = 0;
            short protection = 0;
            short matcher = 0;
            int end = SafeParcelReader.validateObjectHeader(parcel);
            // Reads fields in any order until the object's end. Any id other than 1, 2 or 3 is
            // skipped, so a parcel carrying extra fields still reads.
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        method = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        protection = SafeParcelReader.readShort(parcel, header);
                        break;
                    case 3:
                        matcher = SafeParcelReader.readShort(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new UvmRecord(method, protection, matcher);
        }

        @Override
        public UvmRecord[] newArray(int size) {
            return new UvmRecord[size];
        }
    }
}
