package unnamed;

/**
 * Why a theme does not fit this device. The detail dialog picks its message by ordinal, so the
 * order is API level, width, height.
 */
public enum IncompatibleReason {
    API_LEVEL,
    WIDTH,
    HEIGHT
}
