package unnamed

import kotlin.coroutines.Continuation

/**
 * A suspending handler of one value for the background tasks; [kind] picks what it does with
 * the value (6: hands the device event to the sink [target]).
 */
class EventHandlerTask(
    @JvmField val target: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : ValueSuspendLambda(2, completion), (Any?, Any?) -> Any? {
    @JvmField
    var value: Any? = null

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(completion as Continuation<*>, value) as EventHandlerTask).resume(Unit)
    }

    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> {
        val task = EventHandlerTask(target, completion, kind)
        task.value = value
        return task
    }

    override fun resume(result: Any?): Any? {
        ResultUtils.throwOnKotlinFailure(result)
        (target as DeviceEventSink).onDeviceEvent(value)
        return Unit
    }
}
