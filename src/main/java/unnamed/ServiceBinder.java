package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The client side of a remote service interface: its binder and interface descriptor. */
public class ServiceBinder implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public ServiceBinder(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    /** Sends data as a one-way call with the given code, then recycles it. */
    public void transact(Parcel data, int code) throws RemoteException {
        try {
            binder.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
