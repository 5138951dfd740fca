package unnamed

/** The media-search answer: a playable stream URL and the provider it belongs to. */
data class SearchResult(
    val streamUrl: String?,
    val provider: String?
)
