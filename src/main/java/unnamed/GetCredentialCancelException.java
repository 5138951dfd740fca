/*
 * Sign-in result that carries the user-cancelled credential error type with a message.
 */
package unnamed;

public final class GetCredentialCancelException extends SignInResult {
    public GetCredentialCancelException(CharSequence charSequence) {
        super("android.credentials.GetCredentialException.TYPE_USER_CANCELED", charSequence);
    }
}
