package unnamed

/**
 * The key of a registered listener (as Play services' ListenerHolder.ListenerKey): [listener] is
 * the listener object and [listenerType] its type name, as in "Tracker@12345".
 */
class ListenerKey(
    @JvmField val listener: Any?,
    @JvmField val listenerType: String,
) {
    override fun equals(other: Any?): Boolean =
        other is ListenerKey && listener === other.listener && listenerType == other.listenerType

    override fun hashCode(): Int = System.identityHashCode(listener) * 31 + listenerType.hashCode()
}
