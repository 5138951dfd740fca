/*
 * Handles a connection attempt. On success it stores the connection, builds a DataSession on the
 * holder and sets the host's state. It then posts every queued pending item to the host's handler
 * in one PendingDelivery. On failure it forwards the throwable to the host.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class ProcessCallback extends ContextUtils {
    public final ProcessHolder holder;

    public ProcessCallback(ProcessHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onConnected(Connection connection) {
        ProcessHolder holder = this.holder;
        holder.connection = connection;
        ConnectionHost host;
        // API 34 and above uses ApiSupport.createCompat(); older releases use ConfigRegistry's
        // default instance.
        holder.session = new DataSession((Connection) holder.connection, (host = (ConnectionHost) holder.host).config, host.options, Build.VERSION.SDK_INT >= 34 ? ApiSupport.createCompat() : ConfigRegistry.defaultInstance());
        ConnectionHost connectionHost = (ConnectionHost) holder.host;
        ArrayList arrayList = new ArrayList<>();
        ((ReadWriteLock) connectionHost.lock).writeLock().lock();
        try {
            // The state is set and pending drained under the write lock, so nothing can join
            // pending between copy and clear.
            connectionHost.state = 1;
            arrayList.addAll(connectionHost.pending);
            connectionHost.pending.clear();
        } finally {
            ((ReadWriteLock) connectionHost.lock).writeLock().unlock();
        }
        connectionHost.handler.post(new PendingDelivery(arrayList, connectionHost.state, null));
    }

    @Override
    public final void onFailure(Throwable th) {
        ((ConnectionHost) holder.host).notifyFailure(th);
    }
}
