package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

/** Coroutine builders: launch (see {@link CoroutineUtils#launch}) and channels. */
public final class CoroutineBuilders {

    private CoroutineBuilders() {
    }

    public static LaunchedJob launch(Object scope, Object context, Object start, Object block, int mask) {
        return CoroutineUtils.launch(scope, context, start, block, mask);
    }

    /** A channel of the given capacity that suspends senders when full. */
    public static Channel<Object> channel(int capacity, Object onUndeliveredElement, int defaultsMask) {
        return ChannelKt.Channel(capacity, BufferOverflow.SUSPEND, null);
    }
}
