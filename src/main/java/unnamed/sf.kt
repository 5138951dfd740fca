package unnamed

/** What a full flow buffer does (kotlinx BufferOverflow: SUSPEND, DROP_OLDEST, DROP_LATEST). */
typealias sf = kotlinx.coroutines.channels.BufferOverflow
