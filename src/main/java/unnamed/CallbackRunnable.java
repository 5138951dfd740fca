/*
 * Runs one stored action, chosen by kind, when posted. For kinds 0 and 1 the RemoteCall handed to
 * the callback is looked up at run time through reflection on the owner's public "secondary"
 * field. Kind 2 ignores both owner and value.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Posted callback deliveries. Kind 0 hands a response to a RemoteCallback, kind 1 a failure, both
 * for the call the delivering bridge adapts (its secondary); kind 2 runs a Function0.
 */
public final class CallbackRunnable implements Runnable {
    public final Object owner;
    public final Object target;
    public final Object value;
    public final byte kind;

    public CallbackRunnable(Object owner, Object target, Object value, byte kind) {
        this.owner = owner;
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    /**
     * This form leaves owner and value null, which suits kind 2.
     */
    public CallbackRunnable(Object target, byte kind) {
        this(null, target, null, kind);
    }

    private RemoteCall call() {
        try {
            Object call = this.owner.getClass().getField("secondary").get(this.owner);
            // A missing or inaccessible field, or a value that is not a RemoteCall, gives null,
            // and the callback is then handed a null call.
            return call instanceof RemoteCall ? (RemoteCall) call : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ((RemoteCallback) this.target).onResponse(call(), (RemoteResponse) this.value);
                return;
            case 1:
                ((RemoteCallback) this.target).onFailure(call(), (Throwable) this.value);
                return;
            case 2:
                ((Function0) this.target).invoke();
                return;
            default:
                // Any kind outside 0 to 2 fails immediately instead of being ignored.
                throw new IllegalStateException("CallbackRunnable kind " + this.kind);
        }
    }
}
