package unnamed;

/**
 * State of the theme store screen: LoadingState, ThemesState, EmptyState, OfflineState,
 * UnavailableState (the service answered "INT-06") or ErrorState.
 */
public abstract class ThemeStoreState {
}
