package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored dashboard configuration (preferences "dashboard_configuration", read and written by
 * FidoSettings' preference kind): currentDefaults() reads it, and as the quick-app filter's
 * repository it stores the quick apps and the map and media apps (the embedded-app check reads and
 * clears those as a SettingsStore).
 */
public final class DashboardConfigStore implements AppFilter.Repository, SettingsStore {
    public final FidoSettings settings;

    public DashboardConfigStore(Context context) {
        this.settings = new FidoSettings(context);
    }

    public final DefaultPackages currentDefaults() {
        return this.settings.loadDashboardLayout();
    }

    @Override
    public final DefaultPackages current() {
        return currentDefaults();
    }

    @Override
    public final void select(Destination destination, String packageName) {
        setDestinationApp(destination, packageName);
    }

    @Override
    public final List quickApps() {
        return currentDefaults().quickPackages;
    }

    @Override
    public final void setQuickApps(List packageNames) {
        this.settings.saveQuickPackages(new ArrayList(packageNames));
    }

    @Override
    public final void setDestinationApp(Destination destination, String packageName) {
        this.settings.savePackage(destination, packageName);
    }
}
