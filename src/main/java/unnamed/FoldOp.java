package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CopyableThreadContextElement;

/**
 * The fold operations used when a new coroutine's context is combined with its parent's.
 * Merged class, one switch on the tag:
 * 2: (Boolean found, element) -> whether any element so far is a CopyableThreadContextElement;
 * 3: (context, element) -> the context plus the element, a copyable element being copied for the
 *    child (the parent's side);
 * 4: the same for the added context's elements.
 */
public final class FoldOp implements Function2<Object, CoroutineContext.Element, Object> {
    public final byte kind;

    public FoldOp(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result, CoroutineContext.Element element) {
        switch (kind) {
            case 2:
                return (Boolean) result || element instanceof CopyableThreadContextElement;
            case 3:
            case 4:
                CoroutineContext.Element added = element instanceof CopyableThreadContextElement
                        ? ((CopyableThreadContextElement<?>) element).copyForChild() : element;
                return ((CoroutineContext) result).plus(added);
            default:
                throw new IllegalStateException("Unknown fold operation " + kind);
        }
    }
}
