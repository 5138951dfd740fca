package unnamed

import com.google.android.gms.common.Feature

/**
 * A connected location client (as Play services' GmsClient for the fused location provider):
 * [getAvailableFeatures] lists the features the service reports, [getService] gives the service
 * proxy (a [LocationManagerServiceProxy]), and [transports] holds the location transports by
 * listener key.
 */
open class LocationServiceClient(
    private val service: Any?,
    private val features: Array<Feature>?,
) {
    @JvmField
    val transports: MutableMap<Any?, Any?> = HashMap()

    fun getAvailableFeatures(): Array<Feature>? = features

    fun getService(): Any? = service
}
