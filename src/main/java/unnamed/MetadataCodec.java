package unnamed;

/**
 * Reads the metadata file stored beside an installed GLT theme.
 */
public final class MetadataCodec {
    public static final MetadataCodec INSTANCE = new MetadataCodec();
}
