/*
 * Runs one of three suspend flows, chosen by the kind byte set at construction: requesting a phone
 * verification code, reusing or fetching the current code challenge, or Google sign-in through
 * Credential Manager. Each public constructor pairs an owner and an argument with a kind, and the
 * casts in invokeSuspend depend on that pairing. Kinds 0 and 1 share the service's phoneAccount
 * field: kind 0 overwrites it on every request, while kind 1 reads it first and fills it only when
 * it is empty. Kind 2 reports its results through presenter callbacks and returns Unit.
 */
package unnamed

import android.util.Base64
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import com.aldenia.R
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption

/**
 * 与 [AccountService] / [AuthPresenter] 交互的挂起逻辑。
 *
 * ### 它具体接管什么
 * - kind 0：向账号端请求验证码，记录挑战信息到 `phoneAccount`，并返回本次请求的结果；
 * - kind 1：已有挑战信息时直接返回，否则重新请求并记录；
 * - kind 2：通过 Credential Manager 取得 Google ID Token，再用它向账号端登录。
 */
class CredentialRequestContinuation private constructor(
    private val owner: Any?,
    private val argument: Any,
    private val kind: Byte,
) {
    /**
     * Callers pass 0 to request a new code or 1 to get the current challenge.
     */
    constructor(service: AccountService, phone: String, kind: Byte) : this(service as Any?, phone as Any, kind)

    /**
     * Owner stays null because the Google branch takes everything it needs from the presenter.
     */
    constructor(presenter: AuthPresenter) : this(null, presenter, 2)

    suspend fun invokeSuspend(): Any? {
        when (kind) {
            // 请求验证码：记录挑战信息并返回请求结果
            0.toByte() -> {
                val service = owner as AccountService
                val phone = argument as String
                val response = service.verificationService.requestCode(
                    CodeRequest(AccountService.normalizePhone(phone)),
                )
                // A response without phoneNumber clears any stored challenge. Otherwise the phone
                // number string is also the source of the challenge id through parseId, and a
                // missing TTL becomes 60 seconds.
                service.phoneAccount = response.phoneNumber?.let {
                    PhoneAccount(
                        AccountService.parseId(it),
                        null,
                        response.ttlSeconds ?: 60,
                        it,
                        response.destination,
                    )
                }
                // Unlike the stored challenge, the result keeps ttlSeconds as received, which may
                // be null, and uses id 0 when no phone number came back. Password mode is flagged
                // when the method is "password" or when passwordEnabled is set.
                return CodeRequestResult(
                    response.phoneNumber?.let { AccountService.parseId(it) } ?: 0L,
                    response.method == "password" || response.passwordEnabled,
                    null,
                    response.ttlSeconds,
                    response.phoneNumber,
                    response.destination,
                )
            }

            // 取当前挑战信息：已有则直接复用，否则重新请求
            1.toByte() -> {
                val service = owner as AccountService
                val phone = argument as String
                // A stored challenge is returned without any network call, and its TTL is not
                // checked here.
                service.phoneAccount?.let { return it }
                val response = service.verificationService.requestCode(
                    CodeRequest(AccountService.normalizePhone(phone)),
                )
                // A missing phone number throws IllegalArgumentException before anything is
                // stored, so phoneAccount stays null.
                require(response.phoneNumber != null) { "Auth response does not contain challenge id" }
                val account = PhoneAccount(
                    AccountService.parseId(requireNotNull(response.phoneNumber)),
                    null,
                    response.ttlSeconds ?: 60,
                    requireNotNull(response.phoneNumber),
                    response.destination,
                )
                service.phoneAccount = account
                return account
            }

            // Google 登录：nonce 取自账号端，没有时本地随机生成；成功凭据交给 presenter
            else -> {
                val presenter = argument as AuthPresenter
                val nonceResult = presenter.accountProvider.sessionIdProvider.fetchNonce()
                // A failed nonce fetch notifies the presenter and ends the flow before any
                // credential request is made.
                nonceResult.exceptionOrNull()?.let {
                    presenter.onSignInFailure(it)
                    return Unit
                }
                // A successful but null nonce is replaced by 32 random bytes encoded as unpadded,
                // URL-safe, single-line Base64, which is 43 characters long.
                val nonce = nonceResult.getOrNull()
                    ?: ByteArray(32).also(AuthPresenter.secureRandom::nextBytes).let {
                        Base64.encodeToString(it, Base64.NO_WRAP or Base64.NO_PADDING or Base64.URL_SAFE)
                    }
                val request = GetCredentialRequest(
                    listOf(GetSignInWithGoogleOption.createFrom(AppUtils.buildSignInBundle(presenter.activity, nonce))),
                )
                // getCredential suspends while the system picker is shown, and any exception it
                // throws is not caught here, so it reaches the caller.
                val response = CredentialManager.create(presenter.activity)
                    .getCredential(presenter.activity, request)
                val credential = response.credential as? CustomCredential
                // Only a custom credential of the Google ID token type is accepted. Any other
                // credential gets the token-missing message.
                if (credential == null ||
                    credential.type != "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
                ) {
                    showTokenMissing(presenter)
                    return Unit
                }
                // A data bundle that createFrom cannot parse is reported the same way as a wrong
                // credential type.
                val idToken = runCatching { GoogleIdTokenCredential.createFrom(credential.data).idToken }
                    .getOrElse {
                        showTokenMissing(presenter)
                        return Unit
                    }
                // The Google token alone does not sign the user in; the result of this server call
                // decides between onSignInSuccess and onSignInFailure.
                presenter.accountProvider.sessionApi.signInWithGoogle(idToken)
                    .onSuccess { presenter.onSignInSuccess() }
                    .onFailure { presenter.onSignInFailure(it) }
                return Unit
            }
        }
    }

    // 凭据里没有可用的 Google ID Token 时的错误提示
    private fun showTokenMissing(presenter: AuthPresenter) {
        // Fills the generic Google error string with the localized token-missing text and the
        // fixed code TOKEN_MISSING.
        val message = presenter.activity.getString(
            R.string.auth_google_error_with_code,
            presenter.activity.getString(R.string.auth_google_token_missing),
            "TOKEN_MISSING",
        )
        presenter.showError(message)
    }
}
