package unnamed;

import android.content.Context;

/** The application context the Google signature check was first set up with. */
public final class GoogleCertificatesHolder {
    public static Context context;

    private GoogleCertificatesHolder() {
    }
}
