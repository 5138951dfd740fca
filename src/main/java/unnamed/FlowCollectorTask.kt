package unnamed

import kotlin.coroutines.Continuation

/**
 * A flow collector for the background tasks (BackgroundTaskContinuation kind 12, [kind] 3): the
 * selected API environment goes to the picker [first] (the activity [second] shows it).
 */
class FlowCollectorTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Byte,
) : FlowCollectorCompat {
    override fun emitValue(value: Any?, continuation: Continuation<*>): Any? {
        (first as EnvironmentPicker).selected = value as ApiEnvironment
        return Unit
    }
}
