package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/** The one OkHttp client shared by the account API services (one connection pool and dispatcher). */
object HttpClients {
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .build()
    }

    @JvmStatic
    fun shared(): OkHttpClient = client
}
