package unnamed;

/**
 * The store list is being loaded.
 */
public final class LoadingState extends ThemeStoreState {
    public static final LoadingState INSTANCE = new LoadingState();

    private LoadingState() {
    }
}
