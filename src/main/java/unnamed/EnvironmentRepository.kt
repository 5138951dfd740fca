package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The API environment setting ([ApiEnvironment]): [store] holds the selected one as a state
 * flow, read from the preferences when the container is built.
 */
class EnvironmentRepository(context: Context) {
    @JvmField
    val store = Store(ApiEnvironment.selected(context))

    class Store(selected: ApiEnvironment) {
        @JvmField
        val selectedEnvironment = SelectedEnvironment(MutableStateFlow(selected))
    }

    /** The selected environment; [a] collects it in the continuation-passing form callers use. */
    class SelectedEnvironment(@JvmField val flow: MutableStateFlow<ApiEnvironment>) : StateFlow<ApiEnvironment> by flow {
        @Suppress("UNCHECKED_CAST")
        fun a(collector: FlowCollector<*>, continuation: Continuation<*>): Any? {
            val body: suspend () -> Any? = { flow.collect(collector as FlowCollector<ApiEnvironment>) }
            return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
        }
    }
}
