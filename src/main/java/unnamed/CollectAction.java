package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** The body of a flow{} block: emits its values into the collector it is given. */
public interface CollectAction {
    Object collect(FlowCollector collector, Continuation continuation);
}
