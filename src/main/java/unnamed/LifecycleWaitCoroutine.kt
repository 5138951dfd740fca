package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun AssistantMascotController.collectUpdates() {
    (provider.instance as MascotServices).assistant.state.updates
        .collect(UpdateCollector(MascotUpdateCallback(this, 0), 0))
}

private suspend fun AssistantMascotController.collectUpdatesWhileStarted() {
    // Collection runs only while the host is at least STARTED. It is cancelled on stop and starts
    // again from a fresh subscription on the next start.
    host.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectUpdates()
    }
}
