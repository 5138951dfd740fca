package unnamed;

/**
 * What the theme detail dialog shows of one theme: the theme, its compatibility with this device
 * (checked against metrics), whether it is the theme now applied, and its availability.
 */
public final class DashboardThemeDetails {
    public final LayoutRequest theme;
    public final CompatibilityReport compatibility;
    public final DeviceMetrics metrics;
    public final boolean isCurrent;
    public final LayoutAvailability availability;

    public DashboardThemeDetails(LayoutRequest theme, CompatibilityReport compatibility, DeviceMetrics metrics,
            boolean isCurrent, LayoutAvailability availability) {
        this.theme = theme;
        this.compatibility = compatibility;
        this.metrics = metrics;
        this.isCurrent = isCurrent;
        this.availability = availability;
    }
}
