/*
 * Holds what shared service bindings need: a lock, a main-looper handler that receives timeout
 * messages, a bind timeout defaulting to 5000 ms and a Tracker that makes the actual bind and
 * unbind calls.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Shares service bindings between clients; message 1 on handler is a bind timeout.
 */
public class BindingSupervisor {
    public final Object lock = new Object();
    public final Context context;
    public final Handler handler;
    public final Tracker tracker = new Tracker();
    public long bindTimeoutMillis = 5000;

    public BindingSupervisor(Context context) {
        // The application context is kept, so bindings are tied to the application rather than to
        // a caller such as an activity.
        this.context = context.getApplicationContext();
        this.handler = new Handler(Looper.getMainLooper());
    }

    /** Binds and unbinds through the context. */
    public static class Tracker {
        public boolean bindService(Context context, String name, Intent intent, ServiceConnection connection, Executor executor) {
            int flags = Context.BIND_AUTO_CREATE;
            // An executor is used only on API 29 and above, where bindService accepts one;
            // otherwise connection callbacks arrive on the main thread.
            if (executor != null && android.os.Build.VERSION.SDK_INT >= 29) {
                return context.bindService(intent, flags, executor, connection);
            }
            return context.bindService(intent, connection, flags);
        }

        public void unbindService(Context context, ServiceConnection connection) {
            context.unbindService(connection);
        }
    }
}
