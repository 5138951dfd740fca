package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** The producer side of a Play services task (TaskCompletionSource). */
public class TaskSource extends TaskCompletionSource<Object> {

    public final Task<Object> task = getTask();

    /** Fails the task with the exception. */
    public void setError(Exception exception) {
        setException(exception);
    }
}
