package unnamed

/** An immutable byte string (okio). */
typealias ImmutableBytes = okio.ByteString
