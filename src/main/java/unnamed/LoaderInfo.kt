package unnamed

/**
 * One loader of a loader manager (as androidx.loader's LoaderInfo): [loader] the loader,
 * [callbacks] the callbacks observing it (null before any), [data] the last data ([NOT_SET] while
 * none is set) and [activeCount] the number of active observers.
 */
class LoaderInfo(
    @JvmField val loader: Loader,
    @JvmField val callbacks: Callbacks?,
) {
    @JvmField
    var data: Any? = NOT_SET

    @JvmField
    var activeCount = 0

    override fun toString(): String {
        val sb = StringBuilder(64)
        sb.append("LoaderInfo{")
        sb.append(Integer.toHexString(System.identityHashCode(this)))
        sb.append(" #0 : ")
        sb.append(loader.javaClass.simpleName)
        sb.append("{")
        sb.append(Integer.toHexString(System.identityHashCode(loader)))
        sb.append("}}")
        return sb.toString()
    }

    /**
     * A loader's state: its listener, whether it is started, abandoned, reset or its content
     * changed, the running task and the task being cancelled.
     */
    open class Loader {
        @JvmField var listener: Any? = null
        @JvmField var started = false
        @JvmField var abandoned = false
        @JvmField var reset = false
        @JvmField var contentChanged = false
        @JvmField var task: Any? = null
        @JvmField var cancellingTask: Any? = null
    }

    /** The callbacks observing a loader: [deliveredData] whether data has been delivered to them. */
    open class Callbacks {
        @JvmField var deliveredData = false
    }

    companion object {
        /** The value of [data] while no data has been set. */
        @JvmField
        val NOT_SET = Any()
    }
}
