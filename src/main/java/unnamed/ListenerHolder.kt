package unnamed

/**
 * A listener holder (as Play services' ListenerHolder): [listener] is the listener and
 * [listenerKey] its key (a [ListenerKey]). Both are cleared when a location transport is pointed
 * at a newer holder.
 */
open class ListenerHolder(
    @JvmField var listener: Any?,
    @JvmField var listenerKey: Any?,
)
