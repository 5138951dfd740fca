package unnamed;

/**
 * The store service is unavailable.
 */
public final class UnavailableState extends ThemeStoreState {
    public static final UnavailableState INSTANCE = new UnavailableState();

    private UnavailableState() {
    }
}
