package unnamed;

/**
 * Navigation app a request goes to; NavigationIntents switches on the ordinal (GOFA, GOOGLE_MAPS).
 */
public enum IntentTarget {
    GOFA,
    GOOGLE_MAPS
}
