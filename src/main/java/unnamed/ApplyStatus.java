package unnamed;

/**
 * Outcome of applying a theme (LayoutSwitcher.saveLayout): saved, refused (coming soon), or the
 * preferences commit failed.
 */
public enum ApplyStatus {
    APPLIED,
    BLOCKED,
    SAVE_FAILED
}
