package unnamed

import android.os.IBinder

/** The proxy of the fused location provider service (com.google.android.gms.location.internal.IGoogleLocationManagerService). */
class tl1(remote: IBinder) :
    zf1(remote, "com.google.android.gms.location.internal.IGoogleLocationManagerService")
