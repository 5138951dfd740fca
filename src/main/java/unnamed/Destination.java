package unnamed;

/**
 * What an embedded app is chosen for: the map panel, the media panel, or the app grid.
 */
public enum Destination {
    MAP,
    MEDIA,
    APPS;

    public static final EnumEntries entries = new EnumEntries(values());
}
