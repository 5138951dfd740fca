package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A Kotlin function reference bound to a receiver (obj::method), with the receiver readable as
 * boundReceiver.
 */
public abstract class BoundFunctionRef extends FunctionReferenceImpl {
    public final Object boundReceiver;

    public BoundFunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
        this.boundReceiver = receiver;
    }
}
