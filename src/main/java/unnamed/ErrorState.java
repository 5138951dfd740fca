package unnamed;

/**
 * Loading the store failed for another reason.
 */
public final class ErrorState extends ThemeStoreState {
    public static final ErrorState INSTANCE = new ErrorState();

    private ErrorState() {
    }
}
