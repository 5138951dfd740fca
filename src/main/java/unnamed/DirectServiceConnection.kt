package unnamed

import android.content.ServiceConnection

/** A service connection bound and unbound as it is, without being tracked by the connection tracker. */
abstract class DirectServiceConnection : ServiceConnection
