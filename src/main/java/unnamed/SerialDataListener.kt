package unnamed

import kotlinx.coroutines.launch

/** Receives SerialReader's chunks for a UsbSerialController. */
class SerialDataListener(private val controller: UsbSerialController) {
    fun onNewData(data: ByteArray) {
        // Parsing is SerialSensorSessionCoroutine kind 1 (frame search, checksum, readings into
        // stateFlow). It is not in the build yet (it is merged with settings code), so chunks are
        // not parsed until it is wired here.
    }

    fun onRunError(error: Exception) {
        // A dead port is released and, while still running, a new device check is scheduled.
        controller.scope.launch { controller.handleSession() }
    }
}
