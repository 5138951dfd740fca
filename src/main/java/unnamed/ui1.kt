package unnamed

/**
 * Parcel helpers of the location client. Reading [a] only makes sure the class is initialised
 * before a parcel is written, as the callers do.
 */
object ui1 {
    @JvmField
    val a: Int = 0
}
