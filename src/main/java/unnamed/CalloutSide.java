package unnamed;

/**
 * Which side of the mascot the assistant callout sits on.
 */
public enum CalloutSide {
    LEFT,
    RIGHT
}
