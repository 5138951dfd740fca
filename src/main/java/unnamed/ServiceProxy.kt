package unnamed

import android.os.IBinder

/** The proxy of a Play services client's remote service (the interface named by descriptor). */
class ServiceProxy(remote: IBinder, descriptor: String) : ServiceProxyBase(remote, descriptor)
