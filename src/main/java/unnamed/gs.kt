package unnamed

/**
 * A lazy sequence; [kind] picks it: 1 generates values from a first-value function ([source], a
 * Function0) and a next-value function ([function]) until it returns null; 0 and 2 map every
 * element of the sequence [source] through [function].
 */
class gs(
    private val source: Any,
    private val function: Any,
    @JvmField val kind: Byte,
) : Sequence<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<Any?> = when (kind.toInt()) {
        1 -> generateSequence(
            source as () -> Any?,
            function as (Any) -> Any?,
        ).iterator()
        else -> (source as Sequence<Any?>).map(function as (Any?) -> Any?).iterator()
    }
}
