package unnamed

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

/**
 * A proxy for a remote binder service: [obtainData] gives a parcel that starts with the interface
 * token ([descriptor]), and [transact] sends it as a transaction and checks the reply.
 */
open class ServiceProxyBase(
    private val remote: IBinder,
    @JvmField val descriptor: String,
) : IInterface {
    override fun asBinder(): IBinder = remote

    fun obtainData(): Parcel {
        val data = Parcel.obtain()
        data.writeInterfaceToken(descriptor)
        return data
    }

    /** Sends data as transaction code, then reads the reply's exception. Both parcels are recycled. */
    fun transact(data: Parcel, code: Int) {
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
