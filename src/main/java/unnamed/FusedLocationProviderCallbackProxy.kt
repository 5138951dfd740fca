package unnamed

import android.os.IBinder

/** A proxy for a remote fused location provider callback (descriptor as given; kind 2). */
class FusedLocationProviderCallbackProxy(remote: IBinder, descriptor: String, @JvmField val kind: Byte) :
    ServiceProxyBase(remote, descriptor), IFusedLocationProviderCallback
