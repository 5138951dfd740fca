package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.gms.location.LocationRequest

/**
 * A location request as the legacy service call sends it (the request plus its client flags),
 * written as a safe parcel with the fields in declaration order.
 */
class yj1(
    @JvmField val a: LocationRequest,
    @JvmField val b: Any?,
    @JvmField val c: Boolean,
    @JvmField val d: Boolean,
    @JvmField val e: String?,
    @JvmField val f: Boolean,
    @JvmField val g: Boolean,
    @JvmField val h: String?,
    @JvmField val i: Long,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(dest)
        SafeParcelWriter.writeParcelable(dest, 1, a, flags, false)
        SafeParcelWriter.writeBoolean(dest, 8, c)
        SafeParcelWriter.writeBoolean(dest, 9, d)
        if (e != null) SafeParcelWriter.writeString(dest, 10, e, false)
        SafeParcelWriter.writeBoolean(dest, 11, f)
        SafeParcelWriter.writeBoolean(dest, 12, g)
        if (h != null) SafeParcelWriter.writeString(dest, 13, h, false)
        SafeParcelWriter.writeLong(dest, 14, i)
        SafeParcelWriter.finishObjectHeader(dest, start)
    }
}
