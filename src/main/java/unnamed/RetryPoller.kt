package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class RetryPoller(
    private val delegate: UsbSerialController
) {
    suspend fun runWithTimeout() {
        var nextTickMillis = TimeSource.currentMillis() + 5000L

        // Poll on a fixed 5000 ms grid while the coroutine is still active
        while (coroutineContext.isActive) {
            // Suspend until the next tick is reached
            val now = TimeSource.currentMillis()
            // A tick already passed gives zero, so the update runs immediately.
            val sleepDuration = (nextTickMillis - now).coerceAtLeast(0L)
            delay(sleepDuration)

            try {
                // Trigger the update method
                delegate.updateTimestamp()
            } catch (e: Exception) {
                // Rethrowing cancellation lets the loop end when the coroutine is cancelled.
                if (e is CancellationException) throw e
                // Non-cancellation failures are ignored and polling continues
            }

            // Advance to the first tick after the current time, always by at least one step
            val current = TimeSource.currentMillis()
            // Ticks missed during a slow update are skipped: next 10000 and now 17000 give 20000,
            // not 15000.
            do {
                nextTickMillis += 5000L
            } while (nextTickMillis <= current)
        }
    }
}
