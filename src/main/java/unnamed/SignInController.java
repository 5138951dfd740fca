package unnamed;

import android.content.Context;
import android.os.ResultReceiver;

/**
 * Controller of a sign-in request: the context it starts the hidden activity from and the receiver
 * of its result.
 */
public class SignInController {
    public final Context context;
    public final ResultReceiver receiver;

    public SignInController(Context context, ResultReceiver receiver) {
        this.context = context;
        this.receiver = receiver;
    }
}
