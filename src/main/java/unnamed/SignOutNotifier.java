package unnamed;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tells whoever registered that the Google account was signed out (GoogleSignInHelper.signOut).
 */
public final class SignOutNotifier {
    public static final Set<Runnable> listeners = new CopyOnWriteArraySet<>();

    private SignOutNotifier() {
    }

    public static void notifySignOut() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
