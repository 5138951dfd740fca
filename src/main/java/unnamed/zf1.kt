package unnamed

import android.os.IBinder
import android.os.Parcel

/**
 * A proxy for a remote binder interface under the name the location client uses: [c] is the
 * interface descriptor written as the token of every call, and [c] with a parcel sends it.
 */
open class zf1(
    remote: IBinder,
    @JvmField val c: String,
) : ServiceProxyBase(remote, c) {
    fun c(data: Parcel, code: Int) = transact(data, code)
}
