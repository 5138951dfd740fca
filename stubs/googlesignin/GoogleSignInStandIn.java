// Stands in for Google's sign-in service (the Google Play services credential provider), which can't be had here.
// androidx.credentials finds it as it finds any provider: the manifest's service whose meta-data
// androidx.credentials.CREDENTIAL_PROVIDER_KEY names this class. A Sign in with Google request gets a
// GoogleIdTokenCredential for the account the run names (system properties google.standin.email and
// google.standin.name, README), whose ID token is an unsigned JWT carrying the nonce the app asked with.
package googlesignin;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.CancellationSignal;
import android.os.IBinder;
import android.util.Base64;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;

import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

/**
 * Answers only a GetSignInWithGoogleOption, at once and with no account picker, so a request that
 * holds just a GetGoogleIdOption, which Google's provider also serves, gets NoCredentialException
 * here.
 */
public final class GoogleSignInStandIn implements CredentialProvider {
    public GoogleSignInStandIn(Context context) {
    }

    @Override
    public boolean isAvailableOnDevice() {
        // Fixed true, where Google's provider depends on Play services being present on the
        // device.
        return true;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        for (CredentialOption option : request.getCredentialOptions()) {
            if (!(option instanceof GetSignInWithGoogleOption)) {
                continue;
            }
            String nonce = ((GetSignInWithGoogleOption) option).getNonce();
            String audience = ((GetSignInWithGoogleOption) option).getServerClientId();
            String email = System.getProperty("google.standin.email", "driver@example.com");
            String name = System.getProperty("google.standin.name", "Test Driver");
            JsonObject payload = new JsonObject();
            payload.addProperty("iss", "https://accounts.google.com");
            payload.addProperty("aud", audience);
            // Unlike a real Google account id, this sub is the String hash of the lowercased email
            // read as unsigned, so addresses that differ only in case share one sub.
            payload.addProperty("sub", Long.toString(Integer.toUnsignedLong(email.toLowerCase().hashCode())));
            payload.addProperty("email", email);
            payload.addProperty("name", name);
            payload.addProperty("nonce", nonce);
            payload.addProperty("iat", System.currentTimeMillis() / 1000L);
            String idToken = part("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + part(payload.toString()) + ".sig";
            GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder()
                    .setId(email).setIdToken(idToken).setDisplayName(name).build();
            executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
            return;
        }
        executor.execute(() -> callback.onError(new NoCredentialException("No Google sign-in option in the request")));
    }

    @Override
    public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException("Google sign-in creates no credentials")));
    }

    @Override
    public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<Void, ClearCredentialException> callback) {
        // Reports success without clearing anything.
        executor.execute(() -> callback.onResult(null));
    }

    private static String part(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8),
                Base64.NO_WRAP | Base64.NO_PADDING | Base64.URL_SAFE);
    }

    /** The manifest's service that carries the provider meta-data; never started. */
    public static final class MetadataHolder extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
