package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * A call queued for a connected Play services client (the API manager's task): {@link #type}
 * says what kind of call it is (2 is a best-effort write); subclasses run it on the connected
 * client and report a failed status, an exception, or the outcome to the pending-result holder.
 */
public abstract class ClientTask {
    public final int type;

    public ClientTask(int type) {
        this.type = type;
    }

    /** The call failed with the status. */
    public abstract void setFailedResult(Status status);

    /** The call failed with the exception. */
    public abstract void fail(Exception e);

    /** Runs the call on the connected client. */
    public abstract void doExecute(ConnectedClient client);

    /** Records the call's result source in the holder's pending results until it completes. */
    public abstract void putResultFlag(TypedHolder holder, boolean isSuccessful);

    /** Whether features the client lacks are installed automatically for this call. */
    public abstract boolean requiresAutoResolve(ConnectedClient client);

    /** The features the call needs from the client, or null for none. */
    public abstract ApiFeature[] getRequiredFeatures(ConnectedClient client);
}
