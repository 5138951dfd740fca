package unnamed

import java.io.Closeable

/** The source and sink of an upgraded web socket connection (as OkHttp's RealWebSocket.Streams). */
abstract class xs0(@JvmField val client: Boolean) : Closeable
