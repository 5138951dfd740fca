package unnamed;

/**
 * The active theme as TpmsUsbPermission reads it: get() is a ThemeRecord of its edition and id
 * (active_theme_edition / active_theme_id), null when none is chosen.
 */
public final class RecordSource {
    public final AppContainer.ActiveThemeData data;

    public RecordSource(AppContainer.ActiveThemeData data) {
        this.data = data;
    }

    public Object get() {
        ThemeProfile active = data.getValue().active;
        return active == null ? null : new ThemeRecord(active.variant, active.packageName, null);
    }
}
