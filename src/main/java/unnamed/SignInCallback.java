/*
 * Receives a SignInResponse and, unless the cancellation signal has already fired, opens
 * HiddenActivity. The intent is prepared through InterruptedCodes with the host's receiver and
 * "BEGIN_SIGN_IN", and it carries the response's pending intent. Cancellation is checked twice,
 * before the intent is built and again after startActivity throws, so a request canceled in
 * between reports nothing. A failure is reported by running an Allocator2 of kind 7 around the
 * callback on the given executor, not on the calling thread. Every path returns Unit.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.CancellationSignal;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity;

import java.util.concurrent.Executor;
import kotlin.Unit;

// Starts the hidden sign-in activity unless the request was canceled; a failed start is reported
// through the callback on the executor.
public final class SignInCallback implements ActionFunction
{
    public final CancellationSignal cancellationSignal;

    public final SignInController host;

    public final Executor executor;

    public final CredentialCallback callback;

    public SignInCallback(
            CancellationSignal cancellationSignal,
            SignInController host,
            Executor executor,
            CredentialCallback callback
    )
    {
        this.cancellationSignal = cancellationSignal;
        this.host = host;
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj)
    {
        SignInController outer = this.host;
        Context context = outer.context;
        SignInResponse pendingIntentHandler = (SignInResponse) obj;

        // getClass() on the companion only throws if it is null; the cancellation decision comes
        // from checkCanceled.
        CredentialProviderPlayServicesImpl.Companion.getClass();
        CancellationSignal arg0 = this.cancellationSignal;

        boolean isCanceled = CancellationHelper.checkCanceled(arg0);
        Unit result = Unit.INSTANCE;

        if (isCanceled)
        {
            return result;
        }
        else
        {
            Intent intent = new Intent(context, HiddenActivity.class);
            InterruptedCodes.prepareIntent(outer.receiver, intent, "BEGIN_SIGN_IN");
            intent.putExtra("EXTRA_FLOW_PENDING_INTENT", pendingIntentHandler.pendingIntent);

            try
            {
                // Any exception from startActivity, such as ActivityNotFoundException, is caught
                // and turned into a callback report instead of propagating.
                context.startActivity(intent);
            }
            catch (Exception exception)
            {
                CredentialProviderPlayServicesImpl.Companion.getClass();

                boolean alreadyCanceled = CancellationHelper.checkCanceled(arg0);
                if (!alreadyCanceled)
                {
                    Allocator2 targetException = new Allocator2(
                            this.callback,
                            (byte) 7
                    );

                    Executor executor = this.executor;
                    executor.execute(targetException);
                }
            }

            return result;
        }
    }
}
