package unnamed;

import android.os.RemoteException;

/** A call to a Play services client that completes a task source (as RemoteCall). */
public interface RemoteCall {

    void accept(Object client, Object completionSource) throws RemoteException;
}
