package unnamed

import kotlin.coroutines.Continuation
import retrofit2.http.GET
import retrofit2.http.Header

/**
 * Account-profile endpoints of the account API. AccountSessionManager keeps its client in an
 * AccountRepository (BackgroundTaskContinuation kind 5 calls [fetchProfile]).
 */
interface PhoneAccountService {
    /**
     * `GET <base>account/profile` with `Authorization: Bearer <token>` (the path is this build's
     * choice). Declared in the continuation-passing form the compiled caller uses; Retrofit runs
     * it as a suspending call because its last parameter is the continuation.
     */
    @GET("account/profile")
    fun fetchProfile(
        @Header("Authorization") authorization: String,
        continuation: Continuation<in ProfileResponse>,
    ): Any?
}
