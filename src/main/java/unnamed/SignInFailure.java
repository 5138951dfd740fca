package unnamed;

/**
 * A failed one-tap sign-in, as the credential manager's exception types: kind 1 interrupted,
 * kind 4 no credential, any other kind unknown.
 */
public final class SignInFailure extends SignInResult {
    public SignInFailure(CharSequence message, byte kind) {
        super(typeOf(kind), message);
    }

    private static String typeOf(byte kind) {
        switch (kind) {
            case 1:
                return "android.credentials.GetCredentialException.TYPE_INTERRUPTED";
            case 4:
                return "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL";
            default:
                return "android.credentials.GetCredentialException.TYPE_UNKNOWN";
        }
    }
}
