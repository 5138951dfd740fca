/*
 * One session's token, play state, metadata flag and package, fixed at construction; it keeps no
 * link to the live session and does not follow its later changes.
 */
package unnamed;

/**
 * One active media session as NowPlayingController.selectController weighs it.
 */
public final class SessionEntry {
    public final String token;
    public final PlayState state;
    public final boolean hasMetadata;
    public final String packageName;

    public SessionEntry(String token, PlayState state, boolean hasMetadata, String packageName) {
        this.token = token;
        this.state = state;
        this.hasMetadata = hasMetadata;
        this.packageName = packageName;
    }
}
