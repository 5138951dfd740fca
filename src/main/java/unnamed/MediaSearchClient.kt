package unnamed

import com.aldenia.domain.account.model.AccountSession
import java.net.URI

class MediaSearchClient(
    url: String,
    private val sessionProvider: AccountSessionManager
) {
    private val searchService: SearchService

    init {
        val uri = try {
            URI(url)
        } catch (exception: Throwable) {
            throw IllegalArgumentException("GOFA media search URL is invalid")
        }

        // Only an https URL with a non-blank host and no user info, query or fragment is accepted;
        // anything else fails construction.
        searchService = uri.takeIf { it.scheme == "https" }
            ?.takeIf { !it.host.isNullOrBlank() && it.userInfo == null && it.query == null && it.fragment == null }
            ?.let {
                val builder = JsonCodec(7)
                builder.b(url)
                val httpClientBuilder = nn0().apply {
                    b(4L)
                    c(4L)
                    a(8L)
                    f = false
                }
                builder.c = on0(httpClientBuilder)
                builder.a(ConverterFactoryAdapter(JsonCodec(4)))
                builder.c().g(SearchService::class.java)
            }
            ?: throw IllegalArgumentException("GOFA media search URL must use HTTPS")
    }

    /**
     * Every call carries the access token as a Bearer value, the user id as text and a fixed
     * version 1.0.0.
     */
    suspend fun requestSearch(
        session: AccountSession,
        query: String,
        region: String,
        language: String
    ): SearchResult = searchService.search(
        "Bearer ${session.accessToken}",
        session.userId.toString(),
        "1.0.0",
        query,
        region,
        language
    )

    /**
     * Null when there is no current session, the stream URL is blank, or the provider differs from
     * the stream name ignoring case.
     */
    suspend fun resolveStreamUrl(
        source: StreamSource,
        videoId: String,
        deviceId: String
    ): String? {
        var session = sessionProvider.currentSession() ?: return null
        val streamName = when (source) {
            StreamSource.YOUTUBE -> "youtube"
            StreamSource.NHAC_HOT -> "zingmp3"
        }

        // 401 refreshes the session and retries once; 644 drops the session
        return try {
            requestSearch(session, streamName, videoId, deviceId)
        } catch (exception: x80) {
            if (exception.c != 401) {
                if (exception.c == 644) {
                    sessionProvider.clearSession(session)
                }
                throw exception
            }
            // A failed refresh is thrown from here; the retry uses the new session and is not
            // repeated.
            session = sessionProvider.getValidSession(session).getOrThrow()
            try {
                requestSearch(session, streamName, videoId, deviceId)
            } catch (retryException: x80) {
                if (retryException.c == 644) {
                    sessionProvider.clearSession(session)
                }
                throw retryException
            }
        }.takeIf { result ->
            result.streamUrl.takeIf { !it.isNullOrBlank() } != null &&
                result.provider.equals(streamName, ignoreCase = true)
        }?.streamUrl
    }
}
