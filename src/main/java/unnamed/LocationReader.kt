/*
 * Returns the live location when the client has one, saving it first; otherwise it rebuilds the
 * persisted location and returns null as soon as any stored part is missing or out of range.
 */
package unnamed

import kotlin.math.abs

class LocationReader(
    private val source: LocationClient,
    private val prefs: LocationStore,
) {

    suspend fun getLocation(): Coordinates? {
        source.getCurrentLocation()?.let { live ->
            prefs.save(live)
            return live
        }

        // No live location: fall back to the persisted one, only if every part of it is present and valid.
        val preferences = prefs.preferences
        val latitude = preferences.getString("latitude", null)
            ?.toDoubleOrNull()?.takeIf { abs(it) <= 90.0 }
            ?: return null
        val longitude = preferences.getString("longitude", null)
            ?.toDoubleOrNull()?.takeIf { abs(it) <= 180.0 }
            ?: return null
        // A stored time of 0 or less counts as missing, so an absent key, read as the default 0,
        // is rejected.
        val capturedAtEpochMillis = preferences.getLong("captured_at_epoch_millis", 0L)
            .takeIf { it > 0L }
            ?: return null
        val sourceName = preferences.getString("source", null) ?: return null
        val persistedSource = runCatching { LocationSource.valueOf(sourceName) }.getOrNull()
            ?: return null

        // An exception from the constructor also becomes null rather than escaping.
        return runCatching {
            Coordinates(latitude, longitude, capturedAtEpochMillis, persistedSource)
        }.getOrNull()
    }
}
