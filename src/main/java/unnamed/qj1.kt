package unnamed

import android.os.Binder
import android.os.IBinder

/**
 * The local location transport registered for one listener key: a binder implementing the
 * location callback interface, delivering to [b] (a [dz], whose holder is repointed under its lock).
 */
class qj1(
    @JvmField val b: dz,
) : Binder(), am1 {
    init {
        attachInterface(this, DESCRIPTOR)
    }

    override fun asBinder(): IBinder = this

    companion object {
        const val DESCRIPTOR = "com.google.android.gms.location.ILocationCallback"

        /** Read before a transport is sent, so this class is initialised first. */
        @JvmField
        val c: Int = 0
    }
}
