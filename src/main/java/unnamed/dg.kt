package unnamed

/** A function with no argument that returns [value] ([kind] 4: the first throwable of a cause chain). */
class dg(private val value: Any?, @JvmField val kind: Byte) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? = value
}
