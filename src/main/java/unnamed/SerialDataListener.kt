package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/** Receives SerialReader's chunks for a UsbSerialController. */
class SerialDataListener(private val controller: UsbSerialController) {
    fun onNewData(data: ByteArray) {
        // Each chunk is parsed by SerialSensorSessionCoroutine kind 1 (frame search, checksum,
        // readings into stateFlow). The body never suspends, so starting it undispatched runs it
        // to the end on the reader thread: chunks are parsed one at a time, in the order read.
        @Suppress("UNCHECKED_CAST")
        val parse = SerialSensorSessionCoroutine(controller, data, null) as suspend CoroutineScope.() -> Unit
        controller.scope.launch(start = CoroutineStart.UNDISPATCHED, block = parse)
    }

    fun onRunError(error: Exception) {
        // A dead port is released and, while still running, a new device check is scheduled.
        controller.scope.launch { controller.handleSession() }
    }
}
