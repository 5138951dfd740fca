package unnamed

import android.os.IInterface

/** The location callback interface (com.google.android.gms.location.ILocationCallback). */
interface ILocationCallback : IInterface
