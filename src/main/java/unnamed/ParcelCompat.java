package unnamed;

import android.content.Intent;

/**
 * Typed read of the Intent carried in EXTRA_INTENT (API 33 and later).
 */
public abstract class ParcelCompat {
    public static Object getParcelableExtra(Intent intent) {
        return intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }
}
