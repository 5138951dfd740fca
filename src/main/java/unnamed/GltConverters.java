package unnamed;

/**
 * Turns a verified GLT archive into an installed theme.
 */
public final class GltConverters {
    private GltConverters() {
    }

    public static InstalledTheme toTheme(ValidArchive archive) {
        return new InstalledTheme(archive.manifest, archive.layout);
    }
}
