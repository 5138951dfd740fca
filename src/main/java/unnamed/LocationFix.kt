package unnamed

/**
 * A position read from a live provider (fused or LocationManager). It is a [Coordinates], so it
 * can be persisted by [LocationStore] and handed to the weather request as is.
 */
class LocationFix(
    latitude: Double,
    longitude: Double,
    capturedAtEpochMillis: Long,
    source: LocationSource,
) : Coordinates(latitude, longitude, capturedAtEpochMillis, source)
