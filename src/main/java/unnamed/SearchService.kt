package unnamed

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * The media-search endpoint (Retrofit). The path is not in the first commit; "media/search" under the
 * configured base URL is this build's choice.
 */
interface SearchService {
    @GET("media/search")
    suspend fun search(
        @Header("Authorization") authorization: String,
        @Header("X-Id") userId: String,
        @Header("app-version") appVersion: String,
        @Query("q") query: String,
        @Query("region") region: String,
        @Query("language") language: String
    ): SearchResult
}
