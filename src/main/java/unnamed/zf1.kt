package unnamed

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

/**
 * A proxy for a remote binder interface: [c] is the interface descriptor written as the token of
 * every call, and [c] with a parcel sends it as the given transaction and checks the reply.
 */
open class zf1(
    private val remote: IBinder,
    @JvmField val c: String,
) : IInterface {
    override fun asBinder(): IBinder = remote

    /** Sends data as transaction code, then reads the reply's exception. Both parcels are recycled. */
    fun c(data: Parcel, code: Int) {
        val reply = Parcel.obtain()
        try {
            remote.transact(code, data, reply, 0)
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }
}
