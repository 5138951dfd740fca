/*
 * Parcelable holder of a list of UvmRecord entries. toJsonArray encodes the entries as an array of
 * [verificationMethod, protectionType, matcherProtectionType] triples, in list order. equals
 * ignores order and duplicates by checking containsAll in both directions, and hashCode hashes a
 * HashSet of the entries so equal objects hash alike. A null list equals only another null list.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class UvmEntries extends AbstractParcelable {
    public static final Parcelable.Creator<UvmEntries> CREATOR = new ParcelCreator((byte) 26);
    public final List entries;

    public UvmEntries(ArrayList arrayList) {
        this.entries = arrayList;
    }

    public final JSONArray toJsonArray() {
        List list;
        try {
            JSONArray jSONArray = new JSONArray();
            list = this.entries;
            // A null list encodes as an empty array, not as null.
            if (list == null) return jSONArray;
            for (int i = 0; i < list.size(); i++) {
                UvmRecord entry = (UvmRecord) list.get(i);
                JSONArray jSONArray2 = new JSONArray();
                jSONArray2.put(entry.verificationMethod);
                jSONArray2.put(entry.protectionType);
                jSONArray2.put(entry.matcherProtectionType);
                // Index i matches the entry's position, so the array keeps list order.
                jSONArray.put(i, jSONArray2);
            }
            return jSONArray;
        } catch (JSONException e) {
            Errors.logError("Error encoding UvmEntries to JSON object", e);
            // A JSONException is logged, and null is returned in place of a partial array.
            return null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof UvmEntries)) {
            return false;
        }
        List entries = ((UvmEntries) obj).entries;
        List entries2 = this.entries;
        if (entries2 == null && entries == null) {
            return true;
        }
        if (entries2 == null || entries == null) {
            return false;
        }
        // Duplicates don't count: [a, a, b] equals [a, b], consistent with the HashSet used in
        // hashCode.
        if (entries2.containsAll(entries)) {
            if (entries.containsAll(entries2)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        List entries = this.entries;
        Object[] objArr = new Object[1];
        objArr[0] = entries != null ? new HashSet(entries) : null;
        return Arrays.hashCode(objArr);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        // The list is written as field 1 inside the span opened by beginObject.
        ParcelWriter.writeList(parcel, 1, this.entries);
        ParcelWriter.endObject(parcel, start);
    }
}
