package unnamed;

/**
 * State of the online theme catalog on the theme selection screen: ThemeLoading, EmptyThemes,
 * OfflineThemes, UnavailableThemes, ErrorThemes or LoadedThemes.
 */
public abstract class CatalogState {
}
