/*
 * SignInResult subtype that fixes the type string and passes the given message through.
 */
package unnamed;

public final class GetCredentialUnsupportedException extends SignInResult
{
	public GetCredentialUnsupportedException(CharSequence charSequence)
	{
		super("androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION", charSequence);
	}
}
