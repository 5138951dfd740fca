/*
 * Shares one binding to a service among several client connections stored in a map, and passes
 * connect and disconnect events on to all of them under the supervisor's lock. State 2 means
 * unbound or disconnected, 3 means a bind is in progress and 1 means connected. bindService starts
 * the bind and posts a timeout message keyed by the service spec, which both connection callbacks
 * cancel.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ServiceBindingConnection implements ServiceConnection {
    public final BindingSupervisor manager;
    public final ServiceSpec token;
    /**
     * Client connections that receive the forwarded events; all are notified on each callback.
     */
    public final HashMap connections;
    public byte state;
    /**
     * Records whether the last bind call succeeded.
     */
    public boolean bound;
    public IBinder binder;
    public ComponentName componentName;

    /**
     * A dead binding is handled as a disconnect.
     */
    @Override
    public final void onBindingDied(ComponentName componentName) {
        this.onServiceDisconnected(componentName);
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        synchronized (this.manager.lock) {
            // Cancels the pending bind timeout for this service spec.
            this.manager.handler.removeMessages(1, this.token);
            this.binder = binder;
            this.componentName = componentName;
            for (ServiceConnection connection : (Collection<ServiceConnection>) this.connections.values()) {
                connection.onServiceConnected(componentName, binder);
            }
            this.state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (this.manager.lock) {
            this.manager.handler.removeMessages(1, this.token);
            this.binder = null;
            this.componentName = componentName;
            for (ServiceConnection connection : (Collection<ServiceConnection>) this.connections.values()) {
                connection.onServiceDisconnected(componentName);
            }

            this.state = 2;
        }
    }

    public ServiceBindingConnection(BindingSupervisor manager, ServiceSpec token) {
        this.manager = manager;
        this.token = token;
        this.connections = new HashMap();
        this.state = 2;
    }

    public static BindResult bindService(ServiceBindingConnection owner, String name, Executor executor) {
        Intent intent;
        try {
            intent = owner.token.toIntent(owner.manager.context);
        } catch (IntentResolutionException ii) {
            return ii.result;
        }
        owner.state = 3;
        StrictMode.VmPolicy prevPolicy = StrictMode.getVmPolicy();
        if (Build.VERSION.SDK_INT >= 31) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder(prevPolicy);
            StrictMode.setVmPolicy(VmPolicyHelper.configure(builder).build());
        }
        try {
            BindingSupervisor manager = owner.manager;
            // On success a message with code 1 and the spec is posted after bindTimeoutMillis;
            // onServiceConnected and onServiceDisconnected remove it.
            if (owner.bound = manager.tracker.bindService(manager.context, name, intent, owner, executor)) {
                Message message = owner.manager.handler.obtainMessage(1, owner.token);
                owner.manager.handler.sendMessageDelayed(message, owner.manager.bindTimeoutMillis);
                return BindResult.SUCCESS;
            }
            // A failed bind resets the state, unbinds anyway and ignores an
            // IllegalArgumentException from unbinding, then returns result code 16.
            owner.state = 2;
            try {
                BindingSupervisor supervisor = owner.manager;
                supervisor.tracker.unbindService(supervisor.context, owner);
            } catch (IllegalArgumentException ignored) {
            }
            return new BindResult(16);
        } finally {
            // The VM policy saved before binding is restored on every path, including a thrown
            // exception.
            StrictMode.setVmPolicy(prevPolicy);
        }
    }
}
