package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;

/**
 * A reference to a property of one receiver (Kotlin's PropertyReference1Impl); reading it calls
 * {@link #h}.
 */
public abstract class pr0 extends PropertyReference1Impl {

    public pr0(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }

    @Override
    public Object get(Object receiver) {
        return h(receiver);
    }

    /** The property's value on the receiver. */
    public abstract Object h(Object receiver);
}
