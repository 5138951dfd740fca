/*
 * Serves as the completion of a coroutine run for a blocked thread. start launches the block with
 * this object as its continuation. resumeWith records the result, or a CompletedExceptionally for
 * a failure, as the state, completes the job and unparks the blocked thread when another thread
 * finished the block. cancelCoroutine cancels that same job, which is part of the context the
 * block runs in.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.locks.LockSupport;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.JobKt;

/**
 * A coroutine whose caller thread blocks until it completes (runBlocking). While running, getState()
 * is ActiveState.INSTANCE; afterwards it is the result, or a CompletedExceptionally for a failure.
 * Completion wakes the blocked thread.
 */
public final class BlockingCoroutine implements Continuation<Object>, CoroutineScope {
    public final EventLoop eventLoop;
    private final Thread blockedThread;
    private final CompletableJob job;
    private final CoroutineContext context;
    private volatile Object state = ActiveState.INSTANCE;

    public BlockingCoroutine(CoroutineContext parentContext, Thread blockedThread, EventLoop eventLoop) {
        this.blockedThread = blockedThread;
        this.eventLoop = eventLoop;
        // A fresh job without a parent; adding it to parentContext replaces any job already there,
        // so this coroutine's cancellation stays separate from any outer job.
        this.job = JobKt.Job(null);
        this.context = parentContext.plus(job);
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }

    /** Starts block with receiver as its scope; only the default start is used. */
    @SuppressWarnings("unchecked")
    public void start(CoroutineStart start, Object receiver, Object block) {
        ContinuationKt.startCoroutine((Function2<Object, Continuation<? super Object>, Object>) block, receiver, this);
    }

    public Object getState() {
        return state;
    }

    public void cancelCoroutine(Throwable cause) {
        // Any other cause is wrapped in a CancellationException with the cause's message, and the
        // original is kept as its cause.
        CancellationException cancellation = cause instanceof CancellationException
                ? (CancellationException) cause
                : (CancellationException) new CancellationException(String.valueOf(cause.getMessage())).initCause(cause);
        job.cancel(cancellation);
    }

    @Override
    public void resumeWith(Object result) {
        Throwable failure = ResultUtils.exceptionOf(result);
        state = failure != null ? new CompletedExceptionally(failure) : result;
        job.complete();
        // When the block completes on the blocked thread itself, there is nothing to wake.
        if (Thread.currentThread() != blockedThread) {
            LockSupport.unpark(blockedThread);
        }
    }
}
