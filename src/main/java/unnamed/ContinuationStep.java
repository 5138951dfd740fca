package unnamed;

import kotlin.coroutines.Continuation;

/** The state-machine continuation of a suspending function (see {@link Continuation2}). */
public abstract class ContinuationStep extends Continuation2 {

    public ContinuationStep(Continuation<?> completion) {
        super(completion);
    }
}
