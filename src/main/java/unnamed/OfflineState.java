package unnamed;

/**
 * The store could not be reached (no network).
 */
public final class OfflineState extends ThemeStoreState {
    public static final OfflineState INSTANCE = new OfflineState();

    private OfflineState() {
    }
}
