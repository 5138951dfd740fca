/*
 * Unsupported-operation exception carrying the missing Feature; its message is "Missing " followed
 * by the feature's string form, or "null" when absent.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {
    public final Feature missing;

    public MissingFeatureException(Feature missing) {
        this.missing = missing;
    }

    @Override
    public final String getMessage() {
        return "Missing ".concat(String.valueOf(this.missing));
    }
}
