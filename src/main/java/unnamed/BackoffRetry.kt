package unnamed

import kotlinx.coroutines.delay

suspend fun UsbSerialController.backoffRetry(attempt: Int) {
    // The attempt is clamped to 0..3, so the wait is 1, 2, 4 or 8 seconds. For example, attempt 5
    // waits 8000 ms.
    val delayMs = 1_000L shl attempt.coerceIn(0, 3)
    delay(if (delayMs > 8_000) 8_000L else delayMs)
    // This job is the pending check: once it runs, checkDevices may schedule the next one.
    pollJob = null

    checkDevices()
}
