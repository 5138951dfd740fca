package unnamed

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

    @Suppress("FunctionName")
    @JvmName("_checkOta")
    suspend fun _checkOta(installedVersion: String?): Result<UpdateStatus> =
        try {
            val request = client.fetchUpdate(installedVersion.orEmpty())
            Result.success(if (request == null) UpToDate.INSTANCE else UpdateAvailable(request))
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
}
