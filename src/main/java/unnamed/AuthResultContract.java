package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Starts an activity for a result and hands back its ActivityResult (kind 2, the only kind used).
 */
public final class AuthResultContract extends ActivityResultContract<Intent, ActivityResult> {
    public final byte kind;

    public AuthResultContract(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public final ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
