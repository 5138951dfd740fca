package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Asks the OTA server whether an update exists for the installed version and keeps the last
 * answer: [stateCache] holds the last status, [cachedResult] the last result (success or
 * failure).
 */
class OtaUpdateChecker(private val client: OtaUpdateClient) {

    /** Last status read by the settings screens. */
    class StateCache {
        @JvmField
        @Volatile
        var value: UpdateStatus? = null
    }

    @JvmField
    val stateCache = StateCache()

    @JvmField
    @Volatile
    var cachedResult: Any? = null

    /** UpToDate or UpdateAvailable; a failed check gives a failed result. */
    suspend fun call(installedVersion: String): Result<UpdateStatus> = runCheck(installedVersion)

    @JvmName("runCheck")
    suspend fun runCheck(installedVersion: String?): Result<UpdateStatus> {
        val result = _checkOta(installedVersion)
        cachedResult = result
        result.getOrNull()?.let { stateCache.value = it }
        return result
    }

    /** The OTA call itself runs as BackgroundTaskContinuation kind 6 (version and key checks, then the request). */
    @Suppress("FunctionName")
    @JvmName("_checkOta")
    suspend fun _checkOta(installedVersion: String?): Result<UpdateStatus> {
        val outcome = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            BackgroundTaskContinuation(installedVersion.orEmpty(), client, null, 6).invoke(null, continuation)
        }
        val value = (outcome as ResultBox).value
        val failure = ResultUtils.exceptionOrNull(value)
        return if (failure != null) Result.failure(failure)
        else Result.success(if (value == null) UpToDate.INSTANCE else UpdateAvailable(value as OtaRequest))
    }
}
