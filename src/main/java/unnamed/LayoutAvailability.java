package unnamed;

/**
 * Whether a theme layout can be applied now or is announced only.
 */
public enum LayoutAvailability {
    AVAILABLE,
    COMING_SOON
}
