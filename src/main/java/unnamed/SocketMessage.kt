package unnamed

import okio.ByteString

/**
 * One message received on [WebSocketClient2]'s socket: a text frame ([text]) or a binary frame
 * ([bytes]); the other is null.
 */
class SocketMessage(@JvmField val text: String?, @JvmField val bytes: ByteString?)
