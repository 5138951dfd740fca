package unnamed;

import android.view.View;

/** Static helpers merged into one holder: content descriptions and coroutine outcomes. */
public final class TaskQueue {

    private TaskQueue() {
    }

    /** Sets the view's content description. */
    public static void applyDescription(View view, CharSequence description) {
        view.setContentDescription(description);
    }

    /**
     * The outcome to resume a continuation with for a coroutine's final state: a failure for a
     * state that completed exceptionally, otherwise the state itself.
     */
    public static Object recoverResult(Object state) {
        if (state instanceof CompletedExceptionally) {
            return kotlin.ResultKt.createFailure(((CompletedExceptionally) state).cause);
        }
        if (state instanceof kotlinx.coroutines.CompletedExceptionally) {
            return kotlin.ResultKt.createFailure(((kotlinx.coroutines.CompletedExceptionally) state).cause);
        }
        return state;
    }
}
