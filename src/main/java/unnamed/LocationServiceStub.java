package unnamed;

import android.os.IBinder;

/** The client side of Play services' location manager service. */
public class LocationServiceStub extends ServiceBinder {
    public static final String DESCRIPTOR = "com.google.android.gms.location.internal.IGoogleLocationManagerService";

    public LocationServiceStub(IBinder binder) {
        super(binder, DESCRIPTOR);
    }
}
