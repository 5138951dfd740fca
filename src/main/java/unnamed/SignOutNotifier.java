package unnamed;

import com.google.android.gms.common.api.internal.GoogleApiManager;

/**
 * Reports that the Google account was signed out (GoogleSignInHelper.signOut) to Play services'
 * API manager, as the sign-in library does.
 */
public final class SignOutNotifier {

    private SignOutNotifier() {
    }

    public static void notifySignOut() {
        GoogleApiManager.reportSignOut();
    }
}
