package unnamed;

/**
 * Which installed apps AppBridge.listMediaApps offers: MAP, the known navigation apps; MEDIA, apps
 * that play audio, search media or offer a media browser service.
 */
public enum MediaAppScope {
    MAP,
    MEDIA
}
