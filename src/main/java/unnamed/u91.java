package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlinx.coroutines.DelayKt;

/**
 * Static helpers: safe-parcel writing, collection helpers and coroutine helpers.
 */
public abstract class u91 {

    /** Opens an object header; the header id is written by the library. Returns its position. */
    public static int a0(Parcel parcel, int headerId) {
        return SafeParcelWriter.beginObjectHeader(parcel);
    }

    /** Closes the object header opened at start. */
    public static void d0(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /** Writes a field header with a fixed payload size. */
    public static void f0(Parcel parcel, int id, int size) {
        parcel.writeInt((size << 16) | id);
    }

    public static void U(Parcel parcel, int id, IBinder binder) {
        SafeParcelWriter.writeIBinder(parcel, id, binder, false);
    }

    public static void V(Parcel parcel, int id, Parcelable value, int flags) {
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, false);
    }

    public static void W(Parcel parcel, int id, String value) {
        SafeParcelWriter.writeString(parcel, id, value, false);
    }

    /** Checks that block is a function of the given arity. */
    public static Object e(int arity, Object block) {
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, arity);
    }

    /** Distinct elements in first-seen order. */
    public static List z(Iterable items) {
        if (items instanceof Collection) {
            return new ArrayList(new LinkedHashSet((Collection) items));
        }
        LinkedHashSet set = new LinkedHashSet();
        for (Object item : items) {
            set.add(item);
        }
        return new ArrayList(set);
    }

    /** Elements of items that other also contains, in the order of items. */
    public static List E(Iterable items, Collection other) {
        ArrayList result = new ArrayList();
        for (Object item : items) {
            if (other.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /** Suspends for timeMillis (returns at once for 0). */
    public static Object R(long timeMillis, Object unused, Object continuation) {
        return DelayKt.delay(timeMillis, (Continuation) continuation);
    }
}
