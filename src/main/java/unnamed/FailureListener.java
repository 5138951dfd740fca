package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Called when a task fails (OnFailureListener). Implementations override onFailure or onError;
 * each forwards to the other.
 */
public interface FailureListener extends OnFailureListener {

    @Override
    default void onFailure(Exception exception) {
        onError(exception);
    }

    default void onError(Exception exception) {
        onFailure(exception);
    }
}
