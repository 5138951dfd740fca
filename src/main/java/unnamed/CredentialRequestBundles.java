/*
 * Builds two sign-in Bundles from the same context and server client id. Both are marked as
 * allowing auto-select and given type priority 2000; the id is kept as requestData, and the type
 * set is the empty EmptyValues instance.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.Set;

public final class CredentialRequestBundles {
    public final Bundle bundle;
    public final Bundle fallbackBundle;
    public final Set types;
    public final String requestData;

    public CredentialRequestBundles(Context context, String serverClientId) {
        super();
        Bundle requestBundle = AppUtils.buildSignInBundle(context, serverClientId);
        Bundle fallback = AppUtils.buildSignInBundle(context, serverClientId);
        this.bundle = requestBundle;
        this.fallbackBundle = fallback;
        this.types = EmptyValues.INSTANCE;
        // Each put is made on both bundles separately, so each bundle carries every flag no matter
        // which of the two a caller sends.
        this.bundle.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", true);
        this.fallbackBundle.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", true);
        this.bundle.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 2000);
        this.fallbackBundle.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 2000);
        this.requestData = serverClientId;
    }
}
