package unnamed;

import android.os.LocaleList;

/**
 * Wraps a platform LocaleList (a).
 */
public final class re0 {
    public final LocaleList a;

    public re0(LocaleList a) {
        this.a = a;
    }
}
