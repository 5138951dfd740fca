package unnamed

/**
 * Generation number of the account session. Every login, refresh and invalidation bumps it while
 * holding this object's monitor; a result computed under an older value is dropped.
 */
class GenerationCounter {
    @JvmField
    var value: Long = 0L
}
