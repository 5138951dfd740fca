/*
 * A value class for a location fix whose init block rejects bad values, so no instance with
 * out-of-range fields can exist.
 */
package unnamed

/**
 * A validated position: latitude in -90..90, longitude in -180..180, a positive capture time and
 * the provider it came from. The constructor throws IllegalArgumentException for anything else.
 */
open class Coordinates(
    val latitude: Double,
    val longitude: Double,
    val capturedAtEpochMillis: Long,
    val source: LocationSource,
) {
    init {
        // Bounds are inclusive: a latitude of exactly 90.0 or -90.0 passes, while 90.0001 throws.
        require(latitude.isFinite() && latitude >= -90.0 && latitude <= 90.0) { "Latitude is invalid" }
        require(longitude.isFinite() && longitude >= -180.0 && longitude <= 180.0) { "Longitude is invalid" }
        // Zero and negative times throw, so the epoch instant itself is rejected.
        require(capturedAtEpochMillis > 0L) { "Capture time is invalid" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Coordinates) return false
        return latitude == other.latitude && longitude == other.longitude &&
            capturedAtEpochMillis == other.capturedAtEpochMillis && source == other.source
    }

    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = result * 31 + longitude.hashCode()
        result = result * 31 + capturedAtEpochMillis.hashCode()
        return result * 31 + source.hashCode()
    }

    /**
     * javaClass.simpleName names the runtime subclass, because the class is open.
     */
    override fun toString(): String =
        "${javaClass.simpleName}(latitude=$latitude, longitude=$longitude, capturedAtEpochMillis=$capturedAtEpochMillis, source=$source)"
}
