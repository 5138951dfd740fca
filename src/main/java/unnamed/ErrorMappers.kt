package unnamed

import java.util.Locale

/**
 * Small functions of the sign-in error report; [kind] picks one: 8 maps a throwable to its cause
 * (null at the end of the chain), 9 upper-cases a word of an error code.
 */
class ErrorMappers(@JvmField val kind: Byte) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (kind.toInt()) {
        8 -> {
            val throwable = value as Throwable
            throwable.cause?.takeIf { it !== throwable }
        }
        else -> (value as CharSequence).toString().uppercase(Locale.ROOT)
    }
}
