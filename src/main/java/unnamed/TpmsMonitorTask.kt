package unnamed

import com.aldenia.feature.tpms.TpmsMonitorService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The TPMS service's coroutine bodies, chosen by kind: 0 disconnects the receiver (run blocking from
 * onDestroy), 1 starts or re-checks the connection, 2 polls on the 5 s grid, 3 mirrors the
 * connection status into the foreground notification.
 */
class TpmsMonitorCoroutine(
    private val service: TpmsMonitorService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> service.monitorGateway()
            1 -> service.monitorConfig()
            2 -> service.monitorRetry()
            else -> service.monitorFlow()
        }
    }
}
