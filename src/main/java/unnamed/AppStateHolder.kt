package unnamed

import com.aldenia.AldeniaApplication

/**
 * The application's current [AppState] (loaded by BackgroundTaskContinuation kind 9) and the
 * listeners told after it changes.
 */
class AppStateHolder(@JvmField val application: AldeniaApplication) {
    @JvmField
    var state: AppState? = null

    @JvmField
    val listeners = java.util.concurrent.CopyOnWriteArrayList<Runnable>()

    fun notifyListeners() {
        for (listener in listeners) {
            listener.run()
        }
    }
}
