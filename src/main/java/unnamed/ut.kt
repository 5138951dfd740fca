package unnamed

/**
 * A listener holder (as Play services' ListenerHolder): [b] is the listener and [c] its key (a
 * [je0]). Both are cleared when a location transport is pointed at a newer holder.
 */
open class ut(
    @JvmField var b: Any?,
    @JvmField var c: Any?,
)
