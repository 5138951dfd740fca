package unnamed;

/**
 * A source whose value comes from its delegate, a {@link SuspendSupplier} (read by
 * ThemeLoadingContinuation kind 2).
 */
public final class DataSource {
    public final Object delegate;

    public DataSource(Object delegate) {
        this.delegate = delegate;
    }
}
