/*
 * Wraps a Retrofit search service behind a checked HTTPS base URL, and adds session-aware retry
 * for stream URL lookups. The constructor validates the URL and builds the service with short
 * timeouts, throwing IllegalArgumentException on a bad URL. requestSearch makes one service call
 * with a bearer token, the customer id and a fixed version string. resolveStreamUrl takes the
 * current session from the AccountSessionManager and maps the source to a provider name. It then
 * calls requestSearch and returns the stream URL only when the response names that provider.
 */
package unnamed

import com.aldenia.domain.account.model.AccountSession
import java.net.URI
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class MediaSearchClient(
    url: String,
    private val sessionProvider: AccountSessionManager
) {
    private val searchService: SearchService

    init {
        // Any parse failure becomes IllegalArgumentException, and the original cause is dropped.
        val uri = try {
            URI(url)
        } catch (exception: Throwable) {
            throw IllegalArgumentException("GOFA media search URL is invalid")
        }

        searchService = uri.takeIf { it.scheme == "https" }
            ?.takeIf { !it.host.isNullOrBlank() && it.userInfo == null && it.query == null && it.fragment == null }
            ?.let {
                val builder = Retrofit.Builder()
                builder.baseUrl(url)
                // Connect and read each allow 4 s, and the whole call allows 8 s. OkHttp does not
                // retry failed connections here.
                val httpClientBuilder = OkHttpClient.Builder().apply {
                    connectTimeout(4L, TimeUnit.SECONDS)
                    readTimeout(4L, TimeUnit.SECONDS)
                    callTimeout(8L, TimeUnit.SECONDS)
                    retryOnConnectionFailure(false)
                }
                builder.client(httpClientBuilder.build())
                builder.addConverterFactory(GsonConverterFactory.create())
                builder.build().create(SearchService::class.java)
            }
            ?: throw IllegalArgumentException("GOFA media search URL must use HTTPS")
    }

    suspend fun requestSearch(
        session: AccountSession,
        query: String,
        region: String,
        language: String
    ): SearchResult = searchService.search(
        "Bearer ${session.accessToken}",
        session.customerId.toString(),
        "1.0.0",
        query,
        region,
        language
    )

    suspend fun resolveStreamUrl(
        source: StreamSource,
        videoId: String,
        deviceId: String
    ): String? {
        // No current session returns null without any network call.
        var session = sessionProvider.currentSession() ?: return null
        val streamName = when (source) {
            StreamSource.YOUTUBE -> "youtube"
            StreamSource.ZING_MP3 -> "zingmp3"
        }

        // 401 refreshes the session and retries once; 644 drops the session
        return try {
            requestSearch(session, streamName, videoId, deviceId)
        } catch (exception: HttpException) {
            // Errors other than 401 are rethrown unchanged, after the session is cleared if the
            // code is 644.
            if (exception.code() != 401) {
                if (exception.code() == 644) {
                    sessionProvider.clearSession(session)
                }
                throw exception
            }
            // A failed refresh is thrown by getOrThrow. A second 401 on the retry is rethrown
            // rather than refreshed again.
            session = sessionProvider.getValidSession(session).getOrThrow()
            try {
                requestSearch(session, streamName, videoId, deviceId)
            } catch (retryException: HttpException) {
                if (retryException.code() == 644) {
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
