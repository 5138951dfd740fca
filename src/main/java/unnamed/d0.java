package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Base of the safe parcelables (describeContents is 0).
 */
public abstract class d0 extends AbstractSafeParcelable {
}
