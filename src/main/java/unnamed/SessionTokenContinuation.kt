/*
 * Resolves a stream URL through the container's MediaSearchClient for fetchAssistantStream.
 */
package unnamed

internal suspend fun AppContainer.runWith(request: StreamSource, token: String, nonce: String): String? {
    val firstUse = lazyMapState.get() as MediaSearchClient
    return firstUse.resolveStreamUrl(request, token, nonce)
}
