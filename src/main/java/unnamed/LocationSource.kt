package unnamed

/** Which provider produced a position; persisted by name. */
enum class LocationSource {
    GPS,
    NETWORK,
    PASSIVE,
}
