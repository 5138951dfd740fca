package unnamed

/**
 * A suspending handler of one value for the background tasks; [kind] picks what it does with
 * the value (6: hands the device event to the sink [target]).
 */
class EventHandlerTask(
    @JvmField val target: Any?,
    completion: tm?,
    @JvmField val kind: Byte,
) : t41(2, completion), tz {
    @JvmField
    var value: Any? = null

    override fun g(value: Any?, completion: Any?): Any? {
        return (k(t41.asTm(completion as kotlin.coroutines.Continuation<*>), value) as EventHandlerTask).l(Unit)
    }

    override fun k(completion: tm, value: Any?): tm {
        val task = EventHandlerTask(target, completion, kind)
        task.value = value
        return task
    }

    override fun l(result: Any?): Any? {
        pa0.V(result)
        (target as DeviceEventSink).onDeviceEvent(value)
        return Unit
    }
}
