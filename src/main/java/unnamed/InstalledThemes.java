package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The themes installed from the store (files/themes/*.glt) as LayoutRequests, read again whenever
 * that folder changed since the last read; setValue replaces the list after an install or removal.
 */
public final class InstalledThemes extends MutableValueHolder {
    public final Context context;
    /** The archives of the same read that were refused (RefusedTheme). */
    public volatile List refused = Collections.emptyList();
    private String folderState;

    public InstalledThemes(Context context) {
        super(null);
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public synchronized Object currentValue() {
        String state = ThemeLibrary.installedFolderState(this.context);
        if (this.value == null || !state.equals(this.folderState)) {
            ArrayList refusedNow = new ArrayList();
            this.value = ThemeLibrary.loadInstalled(this.context, refusedNow);
            this.refused = Collections.unmodifiableList(refusedNow);
            this.folderState = state;
        }
        return this.value;
    }
}
