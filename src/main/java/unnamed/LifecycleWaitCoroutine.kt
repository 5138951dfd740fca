package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun AssistantMascotController.collectUpdates() {
    activity.container().account.sessions.sessionFlow
        .collect { refresh() }
}

private suspend fun AssistantMascotController.collectUpdatesWhileStarted() {
    // Collection runs only while the host is at least STARTED. It is cancelled on stop and starts
    // again from a fresh subscription on the next start.
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectUpdates()
    }
}

/**
 * The mascot controller's coroutine bodies, chosen by kind: 1 follows the signed-in session while
 * the activity is started (the mascot shows only with an account); other kinds collect once.
 */
class LifecycleWaitCoroutine(
    private val controller: AssistantMascotController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            1 -> controller.collectUpdatesWhileStarted()
            else -> controller.collectUpdates()
        }
    }
}
