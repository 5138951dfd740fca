/*
 * Gives TpmsMonitorService extension steps over the tpms gateway shared through the application
 * component: disconnecting, connecting and checking devices, running a timed retry poll, and
 * collecting distinct mapped state.
 */
package unnamed

import com.aldenia.feature.tpms.TpmsMonitorService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Closes the gateway connection and does nothing else (the shutdown body onDestroy runs).
 */
suspend fun TpmsMonitorService.monitorGateway() {
    val gw = application.component.tpms
    gw.disconnect()
}

suspend fun TpmsMonitorService.monitorConfig() {
    val gw = application.component.tpms

    // On the first call this marks the gateway connected. If the old job is no longer active, it
    // replaces the scope with a new SupervisorJob scope on Dispatchers.IO, because coroutines
    // launched in a cancelled scope are cancelled at once.
    if (!gw.connected) {
        gw.connected = true
        // Recreate the scope when its job is no longer active
        if (!gw.scope.coroutineContext[Job]!!.isActive) {
            gw.scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        }
        gw.checkDevices()
        return
    }

    // When the gateway is already connected, devices are rechecked only if the status is not
    // Connected.
    val state = gw.stateFlow.value.status
    if (state != Connected) {
        gw.checkDevices()
    }
}

suspend fun TpmsMonitorService.monitorRetry() {
    val gw = application.component.tpms
    val retryAction = RetryPoller(gw)
    retryAction.runWithTimeout()
}

suspend fun TpmsMonitorService.monitorFlow() {
    val gw = application.component.tpms
    val flow = MappedFlow(gw.state, 19).distinctUntilChanged()
    val observer = TpmsServiceCollector(this, 2)
    flow.collect(observer)
}
