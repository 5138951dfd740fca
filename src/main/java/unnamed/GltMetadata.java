package unnamed;

/**
 * Holds the codec of installed-theme metadata files.
 */
public final class GltMetadata {
    public static final MetadataCodec codec = MetadataCodec.INSTANCE;

    private GltMetadata() {
    }
}
