package unnamed

/** Something that produces a result later: [await] suspends until it is there or timeout ms pass. */
interface ResultSource {
    suspend fun await(timeout: Long, mode: Int): Any?
}
