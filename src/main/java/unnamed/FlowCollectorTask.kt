package unnamed

import com.aldenia.AldeniaApplication
import kotlin.coroutines.Continuation

/**
 * A flow collector for the background tasks; [kind] picks what each value does:
 * 2: an event of the container [first] reloads the state of the application [second] for that
 * container (BackgroundTaskContinuation kind 9); 3: the selected API environment goes to the
 * picker [first] (the activity [second] shows it).
 */
class FlowCollectorTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Byte,
) : ow {
    override fun b(value: Any?, continuation: Continuation<*>): Any? {
        return when (kind.toInt()) {
            2 -> {
                val app = second as AldeniaApplication
                BackgroundTaskContinuation(app.appState, first as AppContainer, null, 9).g(null, continuation)
            }
            else -> {
                (first as EnvironmentPicker).selected = value as ApiEnvironment
                ia1.a
            }
        }
    }
}
