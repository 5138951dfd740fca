package unnamed;

import android.content.Context;

/**
 * The themes installed from the store (files/themes/*.glt) as LayoutRequests, read on first use;
 * setValue replaces the list after an install or removal.
 */
public final class InstalledThemes extends MutableValueHolder {
    public final Context context;

    public InstalledThemes(Context context) {
        super(null);
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public synchronized Object currentValue() {
        if (this.value == null) {
            this.value = ThemeLibrary.loadInstalled(this.context);
        }
        return this.value;
    }
}
