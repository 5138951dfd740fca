package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * Keeps the last live position so that [LocationReader] can fall back to it. Latitude and
 * longitude are stored as strings so that no precision is lost.
 */
class LocationStore(context: Context) {

    val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun save(location: Coordinates) {
        preferences.edit()
            .putString("latitude", location.latitude.toString())
            .putString("longitude", location.longitude.toString())
            .putLong("captured_at_epoch_millis", location.capturedAtEpochMillis)
            .putString("source", location.source.name)
            .apply()
    }

    companion object {
        const val PREFS_NAME = "aldenia_last_location"
    }
}
