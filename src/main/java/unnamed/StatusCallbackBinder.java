package unnamed;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

/** The status callback binder handed to a remote call; the remote side's answer completes {@link #source}. */
public class StatusCallbackBinder extends Binder {
    public final TaskCompletionSource source;

    public StatusCallbackBinder(TaskCompletionSource source) {
        this.source = source;
    }
}
