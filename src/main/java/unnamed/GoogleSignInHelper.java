/*
 * Sign-out support. It clears the preferences held by DispatchHolder, then looks at the set of all
 * GoogleApiClient instances and throws UnsupportedOperationException if one exists.
 * SignOutNotifier is notified only when the set is empty.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.logging.Logger;

import java.util.Iterator;
import java.util.Set;

public abstract class GoogleSignInHelper {

    public static final Logger logger =
            new Logger("GoogleSignInCommon", new String[0]);

    /**
     * Clears the stored sign-in data; fails if any registered client is present.
     */
    public static void signOut(Context context) {

        // Preferences are cleared before the client check, so they stay cleared even when the
        // method then throws.
        DispatchHolder.getInstance(context).clearPreferences();

        Set clients = GoogleApiClient.getAllClients();
        synchronized (clients) {
        }
        Iterator iterator = clients.iterator();
        if (iterator.hasNext()) {
            iterator.next();
            throw new UnsupportedOperationException();
        }
        SignOutNotifier.notifySignOut();
    }
}
