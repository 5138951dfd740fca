package unnamed

import android.os.Binder
import android.os.IBinder
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * The fused location provider callback sent with a legacy location-updates request: it completes
 * [completion] for the registration of [transport].
 */
class FusedLocationProviderCallback(
    @JvmField val completion: TaskCompletionSource<Void>,
    @JvmField val transport: LocationCallbackTransport,
) : Binder(), IFusedLocationProviderCallback {
    init {
        attachInterface(this, "com.google.android.gms.location.internal.IFusedLocationProviderCallback")
    }

    override fun asBinder(): IBinder = this
}
