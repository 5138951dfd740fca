package unnamed

import com.google.android.gms.common.Feature

/**
 * A connected location client (as Play services' GmsClient for the fused location provider):
 * [f] lists the features the service reports, [q] gives the service proxy (a [tl1]), and [z]
 * holds the location transports by listener key.
 */
open class wj1(
    private val service: Any?,
    private val features: Array<Feature>?,
) {
    @JvmField
    val z: MutableMap<Any?, Any?> = HashMap()

    fun f(): Array<Feature>? = features

    fun q(): Any? = service
}
