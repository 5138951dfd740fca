package unnamed

/**
 * The source of location callbacks a transport delivers to: [holder] is the current listener
 * holder (a [ListenerHolder]); the transport repoints it under this object's lock.
 */
open class LocationCallbackSource(
    @JvmField var holder: Any?,
) {
    /** The current listener holder. */
    fun currentHolder(): ListenerHolder = holder as ListenerHolder
}
