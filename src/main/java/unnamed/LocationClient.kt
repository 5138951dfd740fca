package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper

import com.google.android.gms.location.LocationRequest

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Wrapper around Android's location APIs.
 * Prefers the fused provider's last location and falls back to the newest
 * last known location among all LocationManager providers.
 */
class LocationClient(context: Context) {

    val appContext = context.applicationContext
    val locationManager =
        appContext.getSystemService(LocationManager::class.java)
    val fusedLocationClient = FusedLocationApi(
        appContext,
        FusedLocationApi.LOCATION_API,
        NoApiOptions.INSTANCE,
        ApiSettings.DEFAULT
    )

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
            val builder = TaskCallBuilder.create()
            builder.features = LocationFeatures.LAST_LOCATION
            builder.methodKey = 2414
            val task = fusedLocationClient.execute(0, builder.build())
            task.addSuccessListener(ListenerAdapter(LastLocationSuccess(cont, 0), 3))
            task.addFailureListener(LastLocationFailure(cont))
            task.listenerQueue.enqueue(
                CancelListenerEntry(MainExecutors.MAIN, LastLocationCanceled(cont))
            )
            task.flushIfComplete()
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
     * UpdatesCancellationHandler runs with this client and the same callback.
     */
    @SuppressLint("MissingPermission") // Caller must have checked permission
    suspend fun requestLocationUpdates(
        request: LocationRequest,
        callback: LocationUpdateCallback,
    ) {
        suspendCancellableCoroutine<Unit> { cont ->
            cont.invokeOnCancellation(UpdatesCancellationHandler(this@LocationClient, callback))
            val api = fusedLocationClient
            // Callbacks are bound to the main looper. The calling thread's looper is used only
            // when there is no main looper, and it must then be non-null.
            var mainLooper: Looper? = Looper.getMainLooper()
            if (mainLooper == null) {
                mainLooper = Looper.myLooper()
                Checks.notNull(mainLooper, "invalid null looper")
            }
            val simpleName = LocationUpdateCallback::class.java.simpleName
            val listenerHandle = ListenerHandle(mainLooper, callback, simpleName)

            // Registration state shared by the register and unregister calls.
            val registration = RegistrationState()
            // The same state object serves as the register bridge's input and as the unregister
            // call, so both see the same api and holder.
            registration.api = api
            registration.active = true
            registration.holder = listenerHandle
            val registerBridge = CallbackBridge(registration, request, 20)

            val registrationBuilder = RegistrationBuilder()
            registrationBuilder.registerCall = registerBridge
            registrationBuilder.unregisterCall = registration
            registrationBuilder.holder = listenerHandle
            registrationBuilder.methodKey = 2436

            val key = listenerHandle.key as ListenerHandleKey
            Checks.notNull(key, "Key must not be null")
            val holder = registrationBuilder.holder
            val methodKey = registrationBuilder.methodKey
            val registerCall = CallbackBridge(registrationBuilder, holder, methodKey)
            val unregisterCall = TaskBridge(registrationBuilder, key)
            // Registration stops here if the handle was released while the calls were being built.
            Checks.notNull(holder.key as ListenerHandleKey, "Listener has already been released.")

            val manager = api.apiManager
            val source = TaskSource()
            manager.prepareCall(source, methodKey, api)
            val listenerRegistration =
                ListenerRegistration(RegisterUnregisterPair(registerCall, unregisterCall), source)
            val counter = manager.requestCounter
            val message = RegistrationMessage(listenerRegistration, counter.get(), api)
            val handler = manager.handler
            // Registration is handed to the manager's handler and finishes asynchronously. The
            // outcome reaches the coroutine only through the listeners on source.task.
            handler.sendMessage(handler.obtainMessage(8, message))

            val task = source.task
            task.addSuccessListener(ListenerAdapter(UpdatesSuccess(cont, this@LocationClient, callback), 3))
            task.addFailureListener(EventBridge(cont, 2))
            task.listenerQueue.enqueue(CancelListenerEntry(MainExecutors.MAIN, TaskBridge(cont, 2)))
            task.flushIfComplete()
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
