package unnamed

/** Sentinel values of the flow collectors. */
object FlowSymbols {
    /** "No value collected yet" (distinct from a collected null). */
    @JvmField
    val NULL: Any = object : Any() {
        override fun toString(): String = "NULL"
    }
}
