package unnamed

import com.aldenia.domain.account.model.AccountSession
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards values to [uiTarget]: the customer id of a session for type 0,
 * the state carried by an [AuthEvent] for any other type.
 */
class SessionMapper(
    val uiTarget: FlowCollector<Any?>,
    val type: Byte
) : FlowCollector<Any?> {

    /**
     * A value of the wrong type throws ClassCastException. Type 0 accepts null and forwards null.
     */
    override suspend fun emit(value: Any?) {
        when (type.toInt()) {
            // type 0: session changed — emit its customer id, or null without a session
            0 -> uiTarget.emit((value as AccountSession?)?.customerId)

            // other types: forward the state carried by the event
            else -> uiTarget.emit((value as AuthEvent).state)
        }
    }
}
