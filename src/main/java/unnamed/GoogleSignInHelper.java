package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.Set;

public abstract class GoogleSignInHelper {

    public static final TagLogger logger =
            new TagLogger("GoogleSignInCommon", new String[0]);

    /**
     * Clears the stored sign-in data; fails if any registered client is present.
     */
    public static void signOut(Context context) {

        // Preferences are cleared before the registry check, so they are cleared even when the
        // method then throws.
        DispatchHolder.getInstance(context).clearPreferences();

        Set clients = ApiClientRegistry.instances;
        synchronized (clients) {
        }
        Iterator iterator = clients.iterator();
        if (iterator.hasNext()) {
            iterator.next();
            // Any registered client makes sign-out throw, and notifySignOut is never called.
            throw new UnsupportedOperationException();
        }
        SignOutNotifier.notifySignOut();
    }
}
