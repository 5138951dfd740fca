/*
 * Resumes a coroutine continuation on whatever thread runs this task. run takes the stored state
 * and installs the continuation's thread context. It then resumes with a cancellation, an
 * exception or a value, and restores the context. Subclasses supply takeState and getDelegate, and
 * may override result unwrapping and the cancellation hook. Any throwable escaping run is wrapped
 * in a FatalException and sent to the context's coroutine exception handler.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public abstract class DispatchedTask extends DelayedRunnable {
    public int resumeMode;

    public DispatchedTask(int resumeMode) {
        super(0L, false);
        this.resumeMode = resumeMode;
    }

    public void onCancellation(CancellationException exception) {
    }

    public Throwable getExceptionalResult(Object result) {
        // Only a CompletedExceptionally result counts as failure and yields its cause. Any other
        // value, including null, yields null.
        CompletedExceptionally exceptionally = result instanceof CompletedExceptionally ? (CompletedExceptionally) result : null;
        return exceptionally != null ? exceptionally.cause : null;
    }

    public Object getSuccessfulResult(Object result) {
        return result;
    }

    public final void handleFatalException(Throwable exception) {
        FatalException fatal = new FatalException("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", exception);
        ContextUtils.handleCoroutineException(getDelegate().getContext(), fatal);
    }

    @Override
    public final void run() {
        try {
            DispatchedContinuation dispatched = (DispatchedContinuation) getDelegate();
            BaseContinuation continuation = dispatched.continuation;
            CoroutineContext context = continuation.context;
            Object value = dispatched.value;
            Object oldState = ContextUtils.updateThreadContext(context, value);
            kotlinx.coroutines.Job job = null;
            ThreadState threadState;
            // For UNDEFINED, threadState stays null. The restore checks below treat null like an
            // undispatched state, so the context is still restored.
            if (oldState != ContextUtils.UNDEFINED) {
                threadState = ResolveFrameworkTarget.resolve(continuation, context, oldState);
            } else {
                threadState = null;
            }
            try {
                Object takeState = takeState();
                Throwable exceptionalResult = getExceptionalResult(takeState);
                // The Job is consulted only for a successful result in resume modes 1 and 2.
                if (exceptionalResult == null && (this.resumeMode == 1 || this.resumeMode == 2)) {
                    job = (kotlinx.coroutines.Job) context.get(ValueParser.JOB_KEY);
                }
                // An inactive Job wins. The continuation resumes with its cancellation even if
                // takeState produced a value.
                if (job != null && !job.isActive()) {
                    CancellationException cause = job.getCancellationException();
                    onCancellation(cause);
                    continuation.resumeWith(CoroutineUtils.wrapCancellation(cause));
                } else if (exceptionalResult != null) {
                    continuation.resumeWith(new Failure(exceptionalResult));
                } else {
                    continuation.resumeWith(getSuccessfulResult(takeState));
                }
            } catch (Throwable e) {
                // Restores the context before rethrowing, then the outer catch reports the error
                // as fatal.
                if (threadState == null || threadState.isUndispatched()) {
                    ContextUtils.restoreThreadContext(context, oldState);
                }
                throw e;
            }
            // The restore is skipped only when a resolved ThreadState says it is not undispatched.
            if (threadState == null || threadState.isUndispatched()) {
                ContextUtils.restoreThreadContext(context, oldState);
            }
        } catch (Throwable e2) {
            handleFatalException(e2);
        }
    }

    public abstract Object takeState();

    public abstract Continuation getDelegate();
}
