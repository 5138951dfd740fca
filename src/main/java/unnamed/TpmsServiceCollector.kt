/*
 * Turns each connection status it collects into text and posts that text as the service's
 * notification. Collectors of any kind other than 2 throw NoWhenBranchMatchedException on their
 * first value.
 */
package unnamed

import android.app.NotificationManager
import com.aldenia.R
import com.aldenia.feature.tpms.TpmsMonitorService
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects for the TPMS service, chosen by kind. Kind 2 shows each new connection status in the
 * service's foreground notification (id 1043).
 */
class TpmsServiceCollector(private val service: TpmsMonitorService, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            2 -> {
                // The status objects are matched by identity and Reconnecting by type. Its text
                // gets attempt + 1, so attempt 0 reads as 1. Any other value, Idle included, gets
                // the idle text.
                val text = when (value) {
                    Connected -> service.getString(R.string.tpms_service_connected)
                    Connecting -> service.getString(R.string.tpms_service_starting)
                    DeviceMissing -> service.getString(R.string.tpms_service_device_missing)
                    PermissionMissing -> service.getString(R.string.tpms_service_permission_missing)
                    is Reconnecting -> service.getString(R.string.tpms_service_reconnecting, value.attempt + 1)
                    else -> service.getString(R.string.tpms_service_idle)
                }
                // Posting again under id 1043 replaces the earlier notification instead of adding
                // one.
                service.getSystemService(NotificationManager::class.java)!!
                    .notify(1043, service.buildNotification(text))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
