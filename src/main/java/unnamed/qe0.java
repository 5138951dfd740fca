package unnamed;

import android.os.LocaleList;

/**
 * A list of locales (AppCompat's LocaleListCompat): a holds the platform list; b is the empty list.
 */
public final class qe0 {
    public static final qe0 b = new qe0(new re0(LocaleList.getEmptyLocaleList()));

    public final re0 a;

    public qe0(re0 a) {
        this.a = a;
    }
}
