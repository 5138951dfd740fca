package unnamed;

/**
 * Navigation destination kinds; NavigationIntents switches on the ordinal (HOME, WORK, QUERY).
 */
public enum PlaceType {
    HOME,
    WORK,
    QUERY
}
