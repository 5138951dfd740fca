package unnamed

import android.os.Binder
import android.os.IBinder
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * The fused location provider callback sent with a legacy location-updates request: it completes
 * [a] for the registration of transport [b].
 */
class jj1(
    @JvmField val a: TaskCompletionSource<Void>,
    @JvmField val b: qj1,
) : Binder(), ql1 {
    init {
        attachInterface(this, "com.google.android.gms.location.internal.IFusedLocationProviderCallback")
    }

    override fun asBinder(): IBinder = this
}
