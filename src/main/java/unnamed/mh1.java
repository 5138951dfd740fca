package unnamed;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

/** The status callback binder handed to a remote call; the remote side's answer completes {@link #source}. */
public class mh1 extends Binder {
    public final TaskCompletionSource source;

    public mh1(TaskCompletionSource source) {
        this.source = source;
    }
}
