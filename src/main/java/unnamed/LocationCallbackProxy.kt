package unnamed

import android.os.IBinder

/** A proxy for a remote location callback (descriptor as given; kind 2 is the location callback). */
class LocationCallbackProxy(remote: IBinder, descriptor: String, @JvmField val kind: Byte) :
    ServiceProxyBase(remote, descriptor), ILocationCallback
