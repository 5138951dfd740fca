package unnamed;

import android.content.Context;
import android.view.View;

/** Static helpers merged into one holder: content descriptions, coroutine outcomes, display language. */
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

    /** The display language: the stored choice, else the system's. */
    public static AppLanguage getLanguage(Context context) {
        return AppLanguage.current(context);
    }

    /** Makes the language the application's display language. */
    public static void applyLanguage(Context context, AppLanguage language) {
        AppLanguage.apply(context, language);
    }
}
