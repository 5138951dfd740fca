package unnamed;

/**
 * The four tyres, in the order the TPMS panel labels them (ActionTask2 kind 4).
 */
public enum TirePosition {
    FRONT_RIGHT,
    FRONT_LEFT,
    REAR_RIGHT,
    REAR_LEFT;

    public static final EnumEntries entries = new EnumEntries(values());
}
