/*
 * Writes a legacy location request in the Play services safe-parcel format. A header comes first,
 * then each field under its id, and then the header is finished so that its length is filled in.
 * The written ids are 1 and 8 to 14, and no ids from 2 to 7 are written. A null string field is
 * left out entirely, so a reader finds it absent.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.gms.location.LocationRequest

/**
 * A location request as the legacy service call sends it (the request plus its client flags),
 * written as a safe parcel with the fields in declaration order. [clients] is not written.
 */
class LocationRequestInternal(
    @JvmField val request: LocationRequest,
    @JvmField val clients: Any?,
    @JvmField val forceCoarseLocation: Boolean,
    @JvmField val exemptFromBackgroundThrottle: Boolean,
    @JvmField val moduleId: String?,
    @JvmField val locationSettingsIgnored: Boolean,
    @JvmField val inaccurateLocationsDelayed: Boolean,
    @JvmField val contextAttributionTag: String?,
    @JvmField val maxLocationAgeMillis: Long,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // beginObjectHeader returns the header's position, which finishObjectHeader needs in order
        // to write the total length, so every field write must come between the two calls.
        val start = SafeParcelWriter.beginObjectHeader(dest)
        // The request is nested as its own safe parcel under id 1, with the caller's flags passed
        // on.
        SafeParcelWriter.writeParcelable(dest, 1, request, flags, false)
        SafeParcelWriter.writeBoolean(dest, 8, forceCoarseLocation)
        SafeParcelWriter.writeBoolean(dest, 9, exemptFromBackgroundThrottle)
        if (moduleId != null) SafeParcelWriter.writeString(dest, 10, moduleId, false)
        SafeParcelWriter.writeBoolean(dest, 11, locationSettingsIgnored)
        SafeParcelWriter.writeBoolean(dest, 12, inaccurateLocationsDelayed)
        if (contextAttributionTag != null) SafeParcelWriter.writeString(dest, 13, contextAttributionTag, false)
        // Written unconditionally, so a reader always finds id 14, even when the value is zero.
        SafeParcelWriter.writeLong(dest, 14, maxLocationAgeMillis)
        SafeParcelWriter.finishObjectHeader(dest, start)
    }
}
