package unnamed;

/**
 * What NowPlayingController knows about the device's media art: update(value) records that the
 * media store changed (ContentChangeObserver), so art read before is out of date.
 */
public abstract class MediaArtCache {
    public volatile Object value;

    public void update(Object value) {
        this.value = value;
    }
}
