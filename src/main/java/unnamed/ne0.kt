package unnamed

/**
 * One loader of a loader manager (as androidx.loader's LoaderInfo): [l] the loader, [n] the
 * callbacks observing it (null before any), [e] the last data ([k] while none is set) and [c] the
 * number of active observers.
 */
class ne0(
    @JvmField val l: Loader,
    @JvmField val n: Callbacks?,
) {
    @JvmField
    var e: Any? = k

    @JvmField
    var c = 0

    override fun toString(): String {
        val sb = StringBuilder(64)
        sb.append("LoaderInfo{")
        sb.append(Integer.toHexString(System.identityHashCode(this)))
        sb.append(" #0 : ")
        sb.append(l.javaClass.simpleName)
        sb.append("{")
        sb.append(Integer.toHexString(System.identityHashCode(l)))
        sb.append("}}")
        return sb.toString()
    }

    /**
     * A loader's state: [a] its listener, [b] started, [c] abandoned, [d] reset, [e] content
     * changed, [g] the running task and [h] the task being cancelled.
     */
    open class Loader {
        @JvmField var a: Any? = null
        @JvmField var b = false
        @JvmField var c = false
        @JvmField var d = false
        @JvmField var e = false
        @JvmField var g: Any? = null
        @JvmField var h: Any? = null
    }

    /** The callbacks observing a loader: [d] whether data has been delivered to them. */
    open class Callbacks {
        @JvmField var d = false
    }

    companion object {
        /** The value of [e] while no data has been set. */
        @JvmField
        val k = Any()
    }
}
