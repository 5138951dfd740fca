/*
 * Wraps an ApiOperation as a client task. doExecute runs the operation's nested RemoteCall against
 * the connected client and maps each kind of failure onto completionSource. setFailedResult turns
 * a Status into an exception for that source. putResultFlag records the source's success flag in a
 * shared map and registers a main-thread completion listener. The constructor rejects type 2 tasks
 * whose operation asks to auto-resolve missing features.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Runs a remote call on a connected client and reports its outcome to the completion source.
 */
public final class ApiCallTask extends ClientTask {

    public final CompletionSource completionSource;
    public final ApiOperation operation;
    public final ClientBuilder featureHolder;

    public ApiCallTask(int type, ApiOperation operation, CompletionSource completionSource, ClientBuilder featureHolder) {
        super(type);
        this.completionSource = completionSource;
        this.operation = operation;
        this.featureHolder = featureHolder;
        // Type 2 is the best-effort write kind named in the message, and it may not be combined
        // with autoResolveMissingFeatures.
        if (type == 2
                && operation.autoResolveMissingFeatures) {
            Logger2.throwIllegalArgument(
                    "Best-effort write calls cannot pass methods that should auto-resolve missing features.");
            throw null;
        }
    }

    @Override
    public final void setFailedResult(Status status) {
        ApiStatusException exception;
        // When the status has a resolution, the error is a ResolvableStatusException. Otherwise it is a plain
        // ApiStatusException.
        if (status.getResolution() != null) {
            exception = new ResolvableStatusException(status);
        } else {
            exception = new ApiStatusException(status);
        }
        completionSource.setError(exception);
    }

    @Override
    public final void fail(Exception e) {
        completionSource.setError(e);
    }

    @Override
    public final void doExecute(ConnectedClient client) {
        CompletionSource taskCompletionSource = completionSource;
        // The operation's payload is another ApiOperation whose payload is the RemoteCall; it
        // receives the client's ApiClient and the source it must complete. DeadObjectException is
        // a RemoteException subclass, so it is caught first and rethrown rather than turned into a
        // status.
        try {
            ApiOperation op = operation;
            ApiClient builder = client.client;
            ((RemoteCall) ((ApiOperation) op.payload).payload).accept(builder, taskCompletionSource);
        } catch (DeadObjectException ex) {
            // rethrown without declaring the checked exception
            throw sneakyThrow(ex);
        } catch (RemoteException ex) {
            // Other remote failures become a Status and go through setFailedResult, so the source
            // gets an ApiStatusException or its resolvable subclass.
            setFailedResult(StatusUtils.fromRemoteException(ex));
        } catch (RuntimeException ex) {
            // Runtime failures thrown by the call reach the source unchanged.
            taskCompletionSource.setError(ex);
        }
    }

    @Override
    public final void putResultFlag(TypedHolder holder, boolean isSuccessful) {
        Boolean flag = isSuccessful;
        // holder.second is used as a map from completion source to its success flag.
        Map map = (Map) holder.second;
        CompletionSource completionSource = this.completionSource;
        map.put(completionSource, flag);
        Task task = completionSource.task;
        // The new holder points back to the original holder and this source, tagged 15, and
        // listens for the task's completion on the main thread.
        TypedHolder newHolder = new TypedHolder(holder, completionSource, (byte) 15, false);
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnCompleteListener(executor, newHolder);
    }

    @Override
    public final boolean requiresAutoResolve(ConnectedClient client) {
        return operation.autoResolveMissingFeatures;
    }

    @Override
    public final ApiFeature[] getRequiredFeatures(ConnectedClient client) {
        return operation.features;
    }

    /**
     * Casting to the erased type parameter lets a checked exception escape without a throws
     * clause. The RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
