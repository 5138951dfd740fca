package unnamed;

import androidx.credentials.CredentialManagerCallback;

/**
 * Callback of a credential request.
 */
public interface CredentialCallback extends CredentialManagerCallback {
}
