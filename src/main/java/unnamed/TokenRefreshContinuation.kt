/*
 * Obtains new tokens for an account and loads the resulting session, as a suspending state
 * machine. i builds a fresh instance with the given completion and starts it from state 0. In kind
 * 0, resume calls the link API when the owner is linked and the registration API otherwise. In
 * kind 1, it calls the auth API with the token as the device secret. A successful result is kept
 * in result before loadSession, and a Failure goes to handleError.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Obtains a fresh account session for [owner] with [token] and then loads it;
 * [kind] chooses between linking or registering (0) and signing in (1).
 */
class TokenRefreshContinuation(
    @JvmField val owner: AccountSessionManager,
    @JvmField val token: String,
    completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : ValueSuspendLambda(1, completion), ActionFunction {
    /**
     * Holds the token result across the loadSession suspension so the final pass can still inspect
     * it.
     */
    @JvmField var result: Any? = null
    /**
     * Step counter. It is 0 before the token call and 1 or 2 after it. The last value, 3 for kind
     * 0 and 2 for kind 1, is set once loadSession has been started.
     */
    @JvmField var state: Byte = 0

    override fun i(
        value: Any?
    ): Any? {
        // The value is the completion. The kind is copied so the new instance runs the same flow.
        val completion = value as Continuation<*>
        return when (kind.toInt()) {
            0 -> TokenRefreshContinuation(owner, token, completion, 0).resume(Unit)
            else -> TokenRefreshContinuation(owner, token, completion, 1).resume(Unit)
        }
    }

    override fun resume(value: Any?): Any? {
        val owner = owner
        val rt = token
        val suspended = COROUTINE_SUSPENDED
        val unit = Unit
        when (kind.toInt()) {
            0 -> {
                val tokens: Any?
                when (state.toInt()) {
                    0 -> {
                        ResultUtils.throwOnKotlinFailure(value)
                        // A linked owner uses the link API (state 1) and any other owner registers
                        // (state 2). Both resume into the same branch, since only the boxed result
                        // matters.
                        if (owner.isLinked) {
                            state = 1
                            tokens = owner.apis.linkApi.link(owner.accountId, owner.aliasUuid, owner.deviceName, rt, this)
                        } else {
                            state = 2
                            tokens = owner.apis.registrationApi.register(owner.accountId, owner.aliasUuid, owner.deviceName, rt, this)
                        }
                        if (tokens == suspended) return suspended
                    }
                    1, 2 -> {
                        ResultUtils.throwOnKotlinFailure(value)
                        // The token APIs resume with a ResultBox whose value is either the tokens
                        // or a Failure.
                        tokens = (value as ResultBox).value
                    }
                    3 -> {
                        tokens = result
                        ResultUtils.throwOnKotlinFailure(value)
                    }
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // State 3 means the new session has already been loaded.
                if (state.toInt() != 3 && tokens !is Failure) {
                    result = tokens
                    state = 3
                    // The return of loadSession is not used. After it, tokens holds a success, so
                    // handleError is reached only when the token call returned a Failure.
                    if (owner.loadSession(this) == suspended) return suspended
                }
                val e = ResultBox.exceptionOrNull(tokens)
                if (e != null) {
                    owner.handleError(e)
                }
                return unit
            }
            else -> {
                val tokens: Any?
                when (state.toInt()) {
                    0 -> {
                        ResultUtils.throwOnKotlinFailure(value)
                        val auth = owner.apis.authApi
                        val aliasUuid = owner.aliasUuid
                        val deviceSecret = rt
                        state = 1
                        // The token passed in is sent as the device secret, together with the
                        // owner's alias UUID.
                        tokens = auth.authenticate(aliasUuid, deviceSecret, this)
                        if (tokens == suspended) return suspended
                    }
                    1 -> {
                        ResultUtils.throwOnKotlinFailure(value)
                        tokens = (value as ResultBox).value
                    }
                    2 -> {
                        tokens = result
                        ResultUtils.throwOnKotlinFailure(value)
                    }
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // State 2 means the new session has already been loaded.
                if (state.toInt() != 2 && tokens !is Failure) {
                    result = tokens
                    state = 2
                    if (owner.loadSession(this) == suspended) return suspended
                }
                val e = ResultBox.exceptionOrNull(tokens)
                if (e != null) {
                    owner.handleError(e)
                }
                return unit
            }
        }
    }
}
