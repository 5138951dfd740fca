package unnamed;

/**
 * What the assistant mascot is waiting for before a session can start.
 */
public enum MascotState {
    NONE,
    PERMISSION,
    CONNECTING
}
