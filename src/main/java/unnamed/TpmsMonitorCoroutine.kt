package unnamed

import com.aldenia.feature.tpms.TpmsMonitorService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Opens the gateway connection and does nothing else.
 */
suspend fun TpmsMonitorService.monitorGateway() {
    val gw = gateway.appComponent.gateway
    gw.connect()
}

suspend fun TpmsMonitorService.monitorConfig() {
    val gw = gateway.appComponent.gateway

    if (!gw.isConnected) {
        // Set before syncing, so the next call skips setup and checks the status instead.
        gw.isConnected = true
        // Recreate the scope when its job is no longer active
        if (!gw.disposables.coroutineContext[Job]!!.isActive) {
            // SupervisorJob keeps one failing child from cancelling its sibling jobs.
            gw.disposables = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        }
        gw.syncBluetooth()
        return
    }

    val state = gw.stateFlow.value.status
    if (state != Event) {
        gw.syncBluetooth()
    }
}

suspend fun TpmsMonitorService.monitorRetry() {
    val gw = gateway.appComponent.gateway
    val retryAction = RetryPoller(gw, 1)
    retryAction.runWithTimeout()
}

suspend fun TpmsMonitorService.monitorFlow() {
    val gw = gateway.appComponent.gateway
    // Only values that differ from the one before reach the collector.
    val flow = MappedFlow(gw.dataFlow as FlowCollectorAdapter, 19).distinctUntilChanged()
    val observer = TpmsServiceCollector(this, 2)
    flow.collect(observer)
}
