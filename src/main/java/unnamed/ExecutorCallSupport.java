package unnamed;

import java.util.concurrent.Executor;
import retrofit2.Call;

/**
 * AppBridge's call-adapter role reaches ExecutorCall (libcopies; not yet in the build) through
 * here: the callback executor of such a call, and wrapping a call so its callbacks run on an
 * executor. Replace with direct uses once ExecutorCall compiles.
 */
public final class ExecutorCallSupport {
    private static final String EXECUTOR_CALL = "unnamed.ExecutorCall";

    private ExecutorCallSupport() {
    }

    public static Executor callbackExecutor(Object call) {
        try {
            return (Executor) Class.forName(EXECUTOR_CALL).getField("executor").get(call);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ExecutorCall is not available", e);
        }
    }

    public static Object wrap(Executor executor, Object call) {
        try {
            return Class.forName(EXECUTOR_CALL).getConstructor(Executor.class, Call.class).newInstance(executor, call);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ExecutorCall is not available", e);
        }
    }
}
