package unnamed;

import android.location.Location;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder the location service answers a last-location request on (its location status
 * callback): call 1 carries a status and a location, each behind a presence marker; the
 * location goes to the callback.
 */
public class LocationCallbackStub extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.location.internal.ILocationStatusCallback";

    public final LocationCallback callback;

    public LocationCallbackStub(LocationCallback callback) {
        this.callback = callback;
        attachInterface(null, DESCRIPTOR);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        ParcelHelper.readTypedObject(data, com.google.android.gms.common.api.Status.CREATOR);
        Location location = ParcelHelper.readTypedObject(data, Location.CREATOR);
        callback.onLocation(location);
        return true;
    }
}
