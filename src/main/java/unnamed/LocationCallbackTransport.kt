package unnamed

import android.os.Binder
import android.os.IBinder

/**
 * The local location transport registered for one listener key: a binder implementing the
 * location callback interface, delivering to [source] (a [LocationCallbackSource], whose holder
 * is repointed under its lock).
 */
class LocationCallbackTransport(
    @JvmField val source: LocationCallbackSource,
) : Binder(), ILocationCallback {
    init {
        attachInterface(this, DESCRIPTOR)
    }

    override fun asBinder(): IBinder = this

    companion object {
        const val DESCRIPTOR = "com.google.android.gms.location.ILocationCallback"
    }
}
