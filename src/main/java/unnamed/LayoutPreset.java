/*
 * Six layout presets: dashboard, triple panel and compact dock, each in a standard and a system
 * form.
 */
package unnamed;

public enum LayoutPreset {
    STANDARD_DASHBOARD,
    STANDARD_TRIPLE_PANEL,
    STANDARD_COMPACT_DOCK,
    SYSTEM_DASHBOARD,
    SYSTEM_TRIPLE_PANEL,
    SYSTEM_COMPACT_DOCK
}
