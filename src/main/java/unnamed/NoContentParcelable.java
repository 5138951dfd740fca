package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * A safe parcelable with no file descriptors (describeContents is 0).
 */
public abstract class NoContentParcelable extends AbstractSafeParcelable {
}
