package unnamed

import android.content.SharedPreferences
import com.aldenia.domain.account.model.AccountSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Retrofit

/**
 * Manages the customer session.
 *
 * Provides session persistence, validation/refresh, phone-based login and registration,
 * and session inspection.
 */
class AccountSessionManager(
        val sessionStore: SessionStore,
        apiBaseUrl: String
) : SessionScope.SessionStore {
    val ioDispatcher = AppEnvironmentHolder.ioDispatcher

    // Bumped by every login, refresh and invalidation; results of an older generation are dropped.
    val sessionCounter = GenerationCounter()
    val refresher = SingleFlightRefresher(1.toByte())
    val phoneAuthService: PhoneVerificationService
    /** The profile requests (PhoneAccountService) that check a session in [getValidSession]. */
    val profiles: AccountRepository
    private val _session: MutableStateFlow<AccountSession?>
    private val _sessionEvents: MutableSharedFlow<AccountSession>

    init {
        val accountBuilder = Retrofit.Builder()
        accountBuilder.baseUrl(apiBaseUrl)
        accountBuilder.callFactory(HttpClients.shared())
        accountBuilder.addConverterFactory(JsonConverter(JsonSupport.gson))
        profiles = AccountRepository(RequestRunner(), accountBuilder.build().create(PhoneAccountService::class.java))

        val authBuilder = Retrofit.Builder()
        authBuilder.baseUrl(apiBaseUrl)
        authBuilder.callFactory(HttpClients.shared())
        authBuilder.addConverterFactory(JsonConverter(JsonSupport.gson))
        phoneAuthService = authBuilder.build().create(PhoneVerificationService::class.java)

        // The flow starts from whatever the store holds when this manager is constructed.
        _session = MutableStateFlow(sessionStore.read())
        // The extra buffer lets tryEmit in invalidateSession hand off events without suspending;
        // once 16 events wait for a slow collector, further events are dropped.
        _sessionEvents = MutableSharedFlow(extraBufferCapacity = 16)
    }

    /** Run [action] on the IO dispatcher, capturing any failure in the result. */
    suspend fun <T> runGuarded(action: suspend () -> T): Result<T> =
            withContext(Dispatchers.IO) { runCatching { action() } }

    /** Run [validate] with the session, refreshing or invalidating it when needed. */
    suspend fun <T> validateSession(
            session: AccountSession,
            validate: suspend (AccountSession) -> T
    ): Result<T> =
            withSessionRetry(
                    session,
                    1,
                    { current -> runGuarded { validate(current) } },
                    ::refreshSession,
                    ::invalidateSession
            )

    val sessionFlow: StateFlow<AccountSession?>
        get() = _session

    val sessionUpdateFlow: Flow<AccountSession>
        get() = _sessionEvents

    var lastError: String? = null

    override fun currentSession(): AccountSession? = _session.value

    var lastPhone: String? = null

    var phoneAccount: PhoneAccount? = null

    // ── Session Operations ──────────────────────────────────────────

    /**
     * Get validated session, refreshing tokens if needed: the profile request refuses a lapsed
     * token (401 refreshes and asks again). The session with its profile is kept if still current
     * and not already what is kept (no store write when the profile has not changed).
     */
    suspend fun getValidSession(session: AccountSession): Result<AccountSession> =
            validateSession(session) { current -> profiles.loadProfile(current) }.onSuccess { loaded ->
                synchronized(sessionCounter) {
                    val kept = currentSession()
                    if (kept != loaded && kept?.matchesCredentials(loaded) == true) {
                        sessionStore.save(loaded)
                        _session.value = loaded
                    }
                }
            }

    /** Refresh tokens for an existing session, sharing a refresh that is already running. */
    suspend fun refreshSession(session: AccountSession): Result<AccountSession> =
            refresher.refresh(session, ::currentSession, ::refreshSessionOnce)

    /** Exchange the refresh token of a session for a new session. */
    suspend fun refreshSessionOnce(session: AccountSession): Result<AccountSession> {
        // A blank refresh token is treated the same as a missing one.
        val refreshToken = session.refreshToken?.takeIf { it.isNotBlank() }
        if (refreshToken == null) {
            // Guest session — cannot refresh
            invalidateSession(session)
            // Returns without any network call, after the stored session has been cleared.
            return Result.failure(AuthErrors.SESSION_EXPIRED)
        }

        // Bumping before the call makes any login, refresh or invalidation still running from an
        // earlier generation stale.
        val before = synchronized(sessionCounter) {
            sessionCounter.value = sessionCounter.value + 1L
            sessionCounter.value
        }

        val result = runGuarded {
            buildSession(phoneAuthService.refresh(refreshToken), session.customerId, session.phoneNumber, session.email, session.displayName)
        }
        // Identity check: only that exact error instance leads to invalidation.
        if (result.exceptionOrNull() === AuthErrors.SESSION_EXPIRED) {
            // Invalidate only if nothing else has changed the session since this refresh started.
            val stillCurrent = synchronized(sessionCounter) { before == sessionCounter.value }
            if (stillCurrent) invalidateSession(session)
        }
        // The exception thrown below becomes a failed Result, so a stale refresh never overwrites
        // a newer session.
        return result.mapCatching { refreshed ->
            synchronized(sessionCounter) {
                if (before == sessionCounter.value) {
                    sessionStore.save(refreshed)
                    // Checking the generation and publishing inside one lock keeps a concurrent
                    // bump from slipping in between.
                    _session.value = refreshed
                    return@mapCatching refreshed
                }
            }
            throw IllegalStateException("stale_authentication_result")
        }
    }

    /** Remove a session. Only clears if it still matches the stored session. */
    fun invalidateSession(session: AccountSession) {
        // Compared against the stored session, not the in-memory one, so an old session cannot
        // clear a newer login.
        synchronized(sessionCounter) {
            val currentInStore = sessionStore.read()
            if (currentInStore != null && currentInStore.matchesCredentials(session)) {
                forgetSession(session)
            }
        }
    }

    /** Drops the stored and in-memory session and announces [session] as ended. */
    private fun forgetSession(session: AccountSession?) {
        synchronized(sessionCounter) {
            ((sessionStore.storage as PreferenceStorage).preferences as SharedPreferences)
                    .edit()
                    .remove("session")
                    .apply()
            // Bumping here makes in-flight logins and refreshes discard their results.
            sessionCounter.value = sessionCounter.value + 1L
            _session.value = null
        }
        if (session != null) _sessionEvents.tryEmit(session)
    }

    /** Log in using phone + password. */
    suspend fun login(username: String, password: String): Result<AccountSession> =
            runAndStoreSession {
                buildSession(phoneAuthService.login(username, password), defaultPhone = username)
            }

    /** Log in using a token. */
    suspend fun loginWithToken(token: String): Result<AccountSession> =
            runAndStoreSession {
                buildSession(phoneAuthService.loginWithToken(token))
            }

    /** Verify an OTP code and create/update session. */
    suspend fun verifyOtp(
            requestId: Long,
            phone: String,
            otp: String,
            referralCode: String
    ): Result<AccountSession> =
            runAndStoreSession {
                buildSession(phoneAuthService.verifyOtp(requestId, phone, otp, referralCode), defaultPhone = phone)
            }

    /** Register a new account via phone + OTP. */
    suspend fun register(
            requestId: Long,
            phone: String,
            otp: String,
            referralCode: String
    ): Result<AccountSession> =
            runAndStoreSession {
                buildSession(phoneAuthService.register(requestId, phone, otp, referralCode), defaultPhone = phone)
            }

    /** Fetch the phone number of the account and remember it. */
    suspend fun fetchPhone(): Result<String> {
        val result = runGuarded { phoneAuthService.fetchPhone() }
        // lastPhone changes only on success; a failure keeps the previous value.
        result.onSuccess { lastPhone = it }
        return result
    }

    /** Request an OTP be sent to the given phone. */
    suspend fun requestOtp(phone: String): Result<PhoneAccount> =
            runGuarded {
                // phoneAccount is assigned only when the call and the mapping both succeed.
                toPhoneAccountFromResponse(phoneAuthService.requestOtp(normalizePhone(phone)))
                        .also { phoneAccount = it }
            }

    @JvmName("requestCode")
    suspend fun requestCode(phone: String): Result<PhoneAccount> =
            runGuarded {
                toPhoneAccount(phoneAuthService.requestCode(normalizePhone(phone)))
                        .also { phoneAccount = it }
            }

    suspend fun checkPhone(phone: String): Result<Boolean> =
            runGuarded { phoneAuthService.checkPhone(normalizePhone(phone)) }

    suspend fun resendCode(requestId: Long, attempt: Int): Result<PhoneAccount> =
            runGuarded { toPhoneAccount(phoneAuthService.resendCode(requestId, attempt)) }

    suspend fun link(requestId: Long, phone: String): Result<String> =
            runGuarded { phoneAuthService.link(requestId, phone) }

    suspend fun unlink(session: AccountSession, phone: String, otp: String) =
            if (session.phoneNumber.isNullOrBlank()) {
                // A session without a phone throws IllegalStateException directly instead of
                // returning a failed Result.
                error("Phone account required")
            } else {
                validateSession(session) { phoneAuthService.unlink(phone, otp) }
            }

    // ── Internal ────────────────────────────────────────────────────

    /** Run a login call and store the resulting session unless a newer one superseded it. */
    suspend fun runAndStoreSession(block: suspend () -> AccountSession): Result<AccountSession> {
        // Each login takes a new generation; if another login, refresh or invalidation bumps it
        // first, this result is dropped.
        val beforeSessionCounter = synchronized(sessionCounter) {
            sessionCounter.value = sessionCounter.value + 1L
            sessionCounter.value
        }

        return runGuarded(block).mapCatching { newSession ->
            synchronized(sessionCounter) {
                if (beforeSessionCounter == sessionCounter.value) {
                    sessionStore.save(newSession)
                    _session.value = newSession
                    return@mapCatching newSession
                }
            }
            throw IllegalStateException("stale_authentication_result")
        }
    }

    fun hashSessionKey(identifier: String): Long {
        // Masking with Long.MAX_VALUE clears the sign bit, and zero becomes 1, so the key is
        // always at least 1: hashCode 5 gives 5, 0 gives 1, and -1 gives 9223372036854775807.
        val hashed = (identifier.hashCode().toLong() and LONG_MAX_VALUE)
        return if (hashed < 1L) 1L else hashed
    }

    fun toPhoneAccount(dto: PhoneAccountDto): PhoneAccount = PhoneAccount(
            customerId = dto.customerId(),
            hasPassword = dto.hasPassword(),
            resendSeconds = dto.resendSeconds() ?: 60,
            phoneNumber = null,
            phoneCountryCode = null
    )

    fun toPhoneAccountFromResponse(response: PhoneOtpDto): PhoneAccount = PhoneAccount(
            customerId = hashSessionKey(response.phoneNumber()),
            hasPassword = null,
            resendSeconds = response.resendSeconds() ?: 60,
            phoneNumber = response.phoneNumber(),
            phoneCountryCode = response.phoneCountryCode()
    )

    /**
     * "0912345678" becomes "+84912345678", "84912345678" becomes "+84912345678", and "+84…" or any
     * other form is returned unchanged.
     */
    fun normalizePhone(identifier: String): String {
        var phone = identifier
        if (!phone.startsWith("+84") && !phone.startsWith("84")) {
            if (phone.startsWith("0")) {
                phone = "+84" + phone.substring(1)
            }
        } else if (phone.startsWith("84")) {
            phone = "+$phone"
        }
        return phone
    }

    /** Build an AccountSession from an auth response. */
    fun buildSession(
            response: AuthResponse,
            customerId: Long? = null,
            defaultPhone: String? = null,
            defaultEmail: String? = null,
            defaultToken: String? = null
    ): AccountSession {
        // The id from the response wins over the caller's. Both missing throws
        // IllegalStateException, which runGuarded turns into a failure.
        val userId =
                response.userId ?: customerId
                        ?: error("Auth response does not contain customer id")
        val accessToken =
                response.accessToken?.takeIf { it.isNotBlank() }
                        ?: error("Auth response does not contain access token")

        // Phone, email and name come only from the defaults: refreshSessionOnce passes the
        // refreshed session's own.
        return AccountSession(
                userId,
                defaultPhone,
                accessToken,
                response.refreshToken,
                defaultEmail,
                defaultToken
        )
    }

    /** The session store, as the settings screens reach it (`account.sessions.store`, a field from Java). */
    @JvmField
    val store: SessionStore = sessionStore

    /** The signed-in session held in memory (`accountRepository.sessionCache.session`). */
    val session: AccountSession?
        get() = currentSession()

    /** The stored session, read from the store (`apiClient.sessionProvider()`). */
    fun sessionProvider(): AccountSession? = store.current()

    /** Sign out: forget the stored session whatever it is, and drop results still in flight. */
    fun logout() {
        // A sign-out is no expiry: no ended session is announced (that would show its toast).
        forgetSession(null)
    }

    /** Same as [invalidateSession]; the name the media search client uses. */
    fun clearSession(session: AccountSession) = invalidateSession(session)

    fun currentSession2(): AccountSession? = currentSession()

    @JvmName("normalizePhoneOf")
    fun String.normalizePhone(): String = normalizePhone(this)

    /** Build a session from an auth response, filling phone and e-mail from the fallbacks. */
    fun buildSessionOrDefaults(
            authToken: AuthResponse,
            customerId: Long? = null,
            phone: String? = null,
            emailFallback: String? = null,
            phoneFallback: String? = null
    ): AccountSession = buildSession(authToken, customerId, phone ?: phoneFallback, emailFallback)

    /** Sign in with an OTP code sent to [phone] and store the session. */
    suspend fun signInWithCode(phone: String, code: String): Result<AccountSession> =
            runAndStoreSession {
                buildSessionOrDefaults(
                        phoneAuthService.submitCode(CodeVerificationRequest(normalizePhone(phone), code)),
                        phone = phone
                )
            }

    suspend fun loginWithCode(
            requestId: Long,
            phone: String,
            otp: String,
            referralCode: String
    ): Result<AccountSession> = verifyOtp(requestId, phone, otp, referralCode)

    /**
     * Change the password of a phone account. Error answers become [AuthApiError] with the
     * server's code; an expired session ends in [AuthErrors.SESSION_EXPIRED].
     */
    @JvmName("linkPhone")
    suspend fun linkPhone(
            session: AccountSession,
            currentPassword: String,
            newPassword: String
    ): Result<Unit> {
        val result = validateSession(session) { current ->
            AccountSessionSaver().saveSession(this, newPassword, currentPassword, current) as AccountSession
        }
        val error = result.exceptionOrNull()
        if (error is HttpException) return Result.failure(AuthApiError.from(error))
        return result.map { }
    }

    /**
     * The session after a password change: new tokens from [response] when it has them, with the
     * identity fields of the current session; stored unless a newer session superseded it.
     */
    fun toSessionResult(
            response: AuthResponse,
            customerId: Long,
            phone: String?,
            email: String?,
            displayName: String?
    ): AccountSession {
        val stored = currentSession()
        if (response.accessToken.isNullOrBlank()) {
            return stored ?: throw AuthErrors.SESSION_EXPIRED
        }
        val updated = buildSession(response, customerId, phone, email, displayName)
        synchronized(sessionCounter) {
            if (stored != null && stored.customerId == customerId) {
                sessionStore.save(updated)
                _session.value = updated
            }
        }
        return updated
    }

    companion object {
        private const val LONG_MAX_VALUE = Long.MAX_VALUE
    }
}
