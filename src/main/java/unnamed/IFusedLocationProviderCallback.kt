package unnamed

import android.os.IInterface

/**
 * The fused location provider's result callback interface
 * (com.google.android.gms.location.internal.IFusedLocationProviderCallback).
 */
interface IFusedLocationProviderCallback : IInterface
