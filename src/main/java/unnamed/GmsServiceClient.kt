package unnamed

/**
 * A connected Play services client (as BaseGmsClient): [q] gives its service proxy, [l] asks the
 * service for the remote service with the account accessor and the scopes [w]; [o] holds the
 * connection failure listener, when one is set.
 */
abstract class GmsServiceClient(
    @JvmField val w: Set<Any?>,
    @JvmField val o: FailureHolder?,
) {
    abstract fun q(): Any?

    abstract fun l(accessor: Any?, scopes: Set<Any?>)

    /** Holds the listener told about a failed connection. */
    class FailureHolder(@JvmField val listener: Any?)
}
