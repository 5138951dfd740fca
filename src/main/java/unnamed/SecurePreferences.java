package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The private preferences file that holds already-encrypted values (AppBridge kind 21 stores the
 * AES-GCM session there). Writes are committed.
 */
public class SecurePreferences {
    public final Object preferences;

    public SecurePreferences(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        ((SharedPreferences) this.preferences).edit().putString(key, value).commit();
    }
}
