package unnamed;

/**
 * A theme download started from the theme selection screen: the generation of the request and
 * the theme.
 */
public final class PendingDownloadRecord {
    public final long generation;
    public final ThemeRecord theme;

    public PendingDownloadRecord(long generation, ThemeRecord theme) {
        this.generation = generation;
        this.theme = theme;
    }
}
