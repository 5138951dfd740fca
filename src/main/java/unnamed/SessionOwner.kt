package unnamed

/** Something that holds the account session for a while and lets it go. */
fun interface SessionOwner {
    /** Suspends until the holder has released the session. */
    suspend fun awaitRelease()
}
