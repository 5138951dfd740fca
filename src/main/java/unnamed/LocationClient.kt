package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.TaskExecutors

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Wrapper around Android's location APIs.
 * Prefers the fused provider's last location and falls back to the newest
 * last known location among all LocationManager providers.
 */
class LocationClient(context: Context) {

    val appContext = context.applicationContext
    @JvmField
    val locationManager =
        appContext.getSystemService(LocationManager::class.java)!!
    val fusedLocationClient = LocationServices.getFusedLocationProviderClient(appContext)

    /**
     * Either grant is enough; only when both fine and coarse are denied does this return false.
     */
    fun hasLocationPermission(): Boolean =
        appContext.checkSelfPermission(
            android.Manifest.permission.ACCESS_FINE_LOCATION
        ) == android.content.pm.PackageManager.PERMISSION_GRANTED ||
                appContext.checkSelfPermission(
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
                ) == android.content.pm.PackageManager.PERMISSION_GRANTED

    suspend fun getCurrentLocation(): LocationFix? {
        // With neither permission granted, no provider is queried and the result is null.
        if (!hasLocationPermission()) return null

        // Try GMS Fused Location first
        val fusedLocation = suspendCancellableCoroutine<Location?> { cont ->
            // A failed fused read resumes with null, so the LocationManager fallback still runs.
            val task = fusedLocationClient.lastLocation
            task.addOnSuccessListener { location: Location? -> if (cont.isActive) cont.resume(location) }
            task.addOnFailureListener { if (cont.isActive) cont.resume(null) }
            task.addOnCanceledListener(TaskExecutors.MAIN_THREAD) { cont.cancel() }
        }
        // A fused fix is used only when it is non-null and converts. Otherwise every
        // LocationManager provider is read and the one with the largest time wins. A non-positive
        // time is replaced by the current time.
        fusedLocation?.let { toLocationFix(it) }?.let { return it }

        // Fallback to legacy LocationManager
        return locationManager.allProviders
            .mapNotNull { readLastKnownLocation(it) }
            .maxByOrNull { it.time }
            ?.let { location ->
                LocationFix(
                    location.latitude,
                    location.longitude,
                    location.time.takeIf { it > 0 } ?: System.currentTimeMillis(),
                    when (location.provider) {
                        // Any provider name other than GPS or network, such as passive or fused,
                        // maps to PASSIVE.
                        LocationManager.GPS_PROVIDER -> LocationSource.GPS
                        LocationManager.NETWORK_PROVIDER -> LocationSource.NETWORK
                        else -> LocationSource.PASSIVE
                    }
                )
            }
    }

    /**
     * Suspends until the registration task settles. If the coroutine is cancelled,
     * the location updates of the same callback are removed.
     */
    @SuppressLint("MissingPermission") // Caller must have checked permission
    suspend fun requestLocationUpdates(
        request: LocationRequest,
        callback: LocationCallback,
    ) {
        suspendCancellableCoroutine<Unit> { cont ->
            cont.invokeOnCancellation { fusedLocationClient.removeLocationUpdates(callback) }
            val api = fusedLocationClient
            // Callbacks are bound to the main looper. The calling thread's looper is used only
            // when there is no main looper, and it must then be non-null.
            var mainLooper: Looper? = Looper.getMainLooper()
            if (mainLooper == null) {
                mainLooper = Looper.myLooper()
                checkNotNull(mainLooper) { "invalid null looper" }
            }
            // Registration finishes asynchronously; its outcome reaches the coroutine through the
            // listeners on the returned task.
            val task = fusedLocationClient.requestLocationUpdates(request, callback, mainLooper!!)
            task.addOnSuccessListener { if (cont.isActive) cont.resume(Unit) }
            task.addOnFailureListener { error -> if (cont.isActive) cont.resumeWithException(error) }
            task.addOnCanceledListener(TaskExecutors.MAIN_THREAD) { cont.cancel() }
        }
    }

    /**
     * getLastKnownLocation can throw, for example SecurityException without permission or
     * IllegalArgumentException for an unknown provider. Any throwable gives null, so one bad
     * provider doesn't abort the scan.
     */
    private fun readLastKnownLocation(provider: String): Location? {
        return try {
            @Suppress("MissingPermission")
            locationManager.getLastKnownLocation(provider)
        } catch (error: Throwable) {
            null
        }
    }

    companion object {

        /** Same conversion as [toLocationFix], under the name the location callbacks use. */
        @JvmStatic
        fun fromLocation(location: Location): LocationFix? = toLocationFix(location)

        /**
         * Any exception while building the fix gives null. A fix with time 0 gets the current
         * time.
         */
        @JvmStatic
        fun toLocationFix(location: Location): LocationFix? =
            runCatching {
                LocationFix(
                    location.latitude,
                    location.longitude,
                    location.time.takeIf { it > 0 } ?: System.currentTimeMillis(),
                    when (location.provider) {
                        LocationManager.GPS_PROVIDER -> LocationSource.GPS
                        LocationManager.NETWORK_PROVIDER -> LocationSource.NETWORK
                        else -> LocationSource.PASSIVE
                    }
                )
            }.getOrNull()
    }
}
