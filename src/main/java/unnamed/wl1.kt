package unnamed

import android.os.IBinder

/** A proxy for a remote location callback (descriptor as given; kind 2 is the location callback). */
class wl1(remote: IBinder, descriptor: String, @JvmField val kind: Byte) : zf1(remote, descriptor), am1
