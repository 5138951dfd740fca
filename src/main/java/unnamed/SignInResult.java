package unnamed;

import androidx.credentials.exceptions.GetCredentialException;

/** A failed credential request (androidx.credentials GetCredentialException) with its type. */
public abstract class SignInResult extends GetCredentialException {

    public SignInResult(String type, CharSequence errorMessage) {
        super(type, errorMessage);
    }
}
