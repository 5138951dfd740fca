package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** A reference to a named function (Kotlin's FunctionReferenceImpl): arity, owner, name, signature. */
public class FunctionReference extends FunctionReferenceImpl {

    public FunctionReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
