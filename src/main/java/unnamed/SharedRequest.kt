package unnamed

/** A request whose one run is shared by every caller of TypedHolder.execute while it is in flight. */
fun interface SharedRequest {
    suspend fun execute(): Result<Any?>
}
