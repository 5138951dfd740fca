package unnamed;

/**
 * Media apps the assistant can open content in.
 */
public enum StreamSource {
    YOUTUBE,
    ZING_MP3
}
