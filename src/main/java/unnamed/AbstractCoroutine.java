/*
 * Base for a coroutine that serves as both the continuation and the scope of its own body. The
 * constructor passes parentContext.q(nt.q), cast to bb0, to L, then stores parentContext.o(this)
 * as the context that e and b both return. A result arrives through f, goes to O and then to l. S
 * later passes the final state to the onCancelled or onSuccess hooks. startCoroutineMode runs a
 * two-argument block in one of four ways, chosen by the mode's ordinal.
 */
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public abstract class AbstractCoroutine extends ib0 implements kotlin.coroutines.Continuation, kotlinx.coroutines.CoroutineScope {
    /**
     * Set once in the constructor. Also installed as the thread context around the direct call in
     * startCoroutineMode.
     */
    public final cn context;

    public AbstractCoroutine(cn parentContext, boolean active) {
        super(active);
        // The parent element is read from parentContext before this coroutine is added to form
        // context.
        L((bb0) parentContext.q(nt.q));
        this.context = parentContext.o(this);
    }

    @Override
    public final String y() {
        // For example, a subclass named Loader yields "Loader was cancelled".
        return getClass().getSimpleName().concat(" was cancelled");
    }

    @Override
    public final cn e() {
        return this.context;
    }

    @Override
    public final cn b() {
        return this.context;
    }

    @Override
    public final void f(Object result) {
        // A failed result is wrapped in a jk with false. If O returns COMPLETING_ALREADY there is nothing
        // further to pass to l.
        Throwable exception = ResultBox.exceptionOrNull(result);
        Object state = O(exception != null ? new jk(exception, false) : result);
        if (state == CoroutineUtils.COMPLETING_ALREADY) {
            return;
        }
        l(state);
    }

    @Override
    public final void K(kotlin.NoWhenBranchMatchedException exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(this.context, exception);
    }

    @Override
    public String P() {
        return super.P();
    }

    @Override
    public final void S(Object state) {
        if (state instanceof jk) {
            jk completed = (jk) state;
            // Any state that is not a jk counts as success. For a jk, the flag is true when the
            // volatile int read from it at jk.b is non-zero.
            onCancelled(completed.a, v9.a.getIntVolatile(completed, jk.b) != 0);
            return;
        }
        onSuccess(state);
    }

    /**
     * Empty hooks for subclasses. S calls exactly one of them with the final state.
     */
    public void onCancelled(Throwable cause, boolean flagged) {
    }

    public void onSuccess(Object value) {
    }

    /**
     * Ordinal 0 resumes the intercepted block and rethrows after reporting. Ordinal 1 does nothing. Ordinal
     * 2 resumes with unit. Ordinal 3 calls block directly. Any other ordinal fails.
     */
    public final void startCoroutineMode(mn mode, AbstractCoroutine receiver, kotlin.jvm.functions.Function2 block) {
        int ordinal = mode.ordinal();
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        Logger2.failUnexpected();
                        return;
                    }
                    Object result;
                    try {
                        cn context = this.context;
                        // Only the direct call runs under this coroutine's thread context. The
                        // finally block restores the previous context even when block throws.
                        Object previous = CoroutineUtils.updateThreadContext(context, null);
                        try {
                            TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
                            result = block.invoke(receiver, this);
                        } finally {
                            CoroutineUtils.restoreThreadContext(context, previous);
                        }
                    } catch (Throwable th) {
                        // A throw from block or from restoring the context completes this
                        // coroutine with a Failure instead of reaching the caller.
                        f(new Failure(th));
                        return;
                    }
                    // A suspended block completes through this continuation later, so f is not
                    // called now.
                    if (result != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        f(result);
                    }
                    return;
                }
                qd continuationBlock = (qd) block;
                IntrinsicsKt.intercepted(continuationBlock.k(this, receiver)).f(unit);
            }
            return;
        }
        try {
            IntrinsicsKt.intercepted(((qd) block).k(this, receiver)).resumeWith(unit);
        } catch (Throwable th) {
            f(new Failure(th));
            throw th;
        }
    }
}
