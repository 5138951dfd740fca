package unnamed;

import androidx.credentials.exceptions.GetCredentialUnknownException;

/**
 * Runnable posted to a credential callback's executor; the tag picks what it reports. Tag 7: the
 * selector UI could not be launched.
 */
public final class Allocator2 implements Runnable {
    public final CredentialCallback callback;
    public final byte tag;

    public Allocator2(CredentialCallback callback, byte tag) {
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public final void run() {
        switch (tag) {
            case 7:
                callback.onError(new GetCredentialUnknownException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."));
                break;
            default:
                break;
        }
    }
}
