package unnamed

/**
 * The source of location callbacks a transport delivers to: [d] is the current listener holder (a
 * [ut]); the transport repoints it under this object's lock.
 */
open class dz(
    @JvmField var d: Any?,
) {
    /** The current listener holder. */
    fun d(): ut = d as ut
}
