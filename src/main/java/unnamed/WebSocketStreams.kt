package unnamed

import java.io.Closeable

/** The source and sink of an upgraded web socket connection (as OkHttp's RealWebSocket.Streams). */
abstract class WebSocketStreams(@JvmField val client: Boolean) : Closeable
