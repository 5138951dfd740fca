package unnamed

import android.os.IBinder

/** A proxy for a remote fused location provider callback (descriptor as given; kind 2). */
class kl1(remote: IBinder, descriptor: String, @JvmField val kind: Byte) : zf1(remote, descriptor), ql1
