package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Fold steps over coroutine contexts; kind 1 adds each element to the accumulated context
 * (AppUtils.applyTo).
 */
public final class ContextFolder implements Function2<Object, Object, Object> {
    public final byte kind;

    public ContextFolder(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object accumulated, Object element) {
        switch (this.kind) {
            case 1:
                return ((CoroutineContext) accumulated).plus((CoroutineContext.Element) element);
            default:
                throw new IllegalStateException("ContextFolder kind " + this.kind);
        }
    }
}
