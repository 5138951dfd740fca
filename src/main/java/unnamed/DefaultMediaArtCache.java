package unnamed;

/**
 * The media art cache made by tag. Tag 11 (NowPlayingController): starts as unchanged (FALSE).
 */
public final class DefaultMediaArtCache extends MediaArtCache {
    public final byte tag;

    public DefaultMediaArtCache(byte tag) {
        this.tag = tag;
        switch (tag) {
            default:
                this.value = Boolean.FALSE;
                break;
        }
    }
}
