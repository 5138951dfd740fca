/*
 * Verifies the token together with an ID token taken from lastError through phoneAuthService, then
 * builds the session from the result. The e-mail and phone decoded from the token's second
 * dot-separated segment serve as fallbacks.
 */
package unnamed

import com.aldenia.domain.account.model.AccountSession
import java.util.Base64

suspend fun AccountSessionManager.loadAccountSession(token: String): AccountSession? {
    // The token's payload section is only used for the e-mail and phone fallbacks.
    val payload = runCatching {
        token.split('.').getOrNull(1)?.let { part ->
            val json = String(Base64.getUrlDecoder().decode(part), Charsets.UTF_8)
            JsonSupport.codec.decode(json, SessionTokenPayload::class.java)
                .takeIf { !it.email.isNullOrBlank() || !it.phone.isNullOrBlank() }
        }
    }.getOrNull()
    // Throws if lastError is unset; lastError is cleared only after the session is built.
    val idToken = requireNotNull(lastError) { "Missing Google nonce" }
    val authToken = phoneAuthService.verify(AccountAuthRequest(token, idToken))
    return buildSessionOrDefaults(
        authToken = authToken,
        emailFallback = payload?.email,
        phoneFallback = payload?.phone,
    ).also { lastError = null }
}
