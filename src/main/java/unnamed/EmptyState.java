package unnamed;

/**
 * The store has no themes.
 */
public final class EmptyState extends ThemeStoreState {
    public static final EmptyState INSTANCE = new EmptyState();

    private EmptyState() {
    }
}
