package unnamed

/**
 * The key of a registered listener (as Play services' ListenerHolder.ListenerKey): [a] is the
 * listener object and [b] its type name, as in "Tracker@12345".
 */
class je0(
    @JvmField val a: Any?,
    @JvmField val b: String,
) {
    override fun equals(other: Any?): Boolean =
        other is je0 && a === other.a && b == other.b

    override fun hashCode(): Int = System.identityHashCode(a) * 31 + b.hashCode()
}
