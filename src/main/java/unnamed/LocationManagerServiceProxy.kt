package unnamed

import android.os.IBinder

/** The proxy of the fused location provider service (com.google.android.gms.location.internal.IGoogleLocationManagerService). */
class LocationManagerServiceProxy(remote: IBinder) :
    ServiceProxyBase(remote, "com.google.android.gms.location.internal.IGoogleLocationManagerService")
