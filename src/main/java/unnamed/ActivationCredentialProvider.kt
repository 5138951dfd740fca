package unnamed

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The assistant activation endpoint (Retrofit): answers an ActivationResponse whose payload is the
 * Luvox credential. The path is not in the first commit; "v1/assistant/activation" under the
 * configured base URL is this build's choice.
 */
interface ActivationService {
    @POST("v1/assistant/activation")
    suspend fun activate(
        @Header("Authorization") authorization: String,
        @Header("X-Id") userId: String,
        @Query("protocol") protocol: String
    ): ActivationResponse
}

/**
 * The assistant's CredentialProvider: asks the backend to activate the signed-in account for the
 * transport and hands on the payload. No session, or a reply without a payload, is a refusal.
 */
class ActivationCredentialProvider(url: String, private val accounts: WebSocketClient) : CredentialProvider {
    private val service = Retrofit.Builder().baseUrl(url)
        .addConverterFactory(GsonConverterFactory.create())
        .build().create(ActivationService::class.java)

    override suspend fun fetchCredential(protocol: String): SessionCredential {
        // The signed-in session, refreshed when needed; without one this fails (GptSocketException).
        val session = accounts.updateSession(null)
        val response = service.activate("Bearer ${session.accessToken}", session.customerId.toString(), protocol)
        val payload = response.payload ?: throw IllegalStateException(response.errorMessage ?: "assistant activation refused")
        return SessionCredential(payload.endpoint, payload.accessToken)
    }
}
