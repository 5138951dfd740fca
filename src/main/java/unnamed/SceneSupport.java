package unnamed;

/**
 * Scene helpers.
 */
public final class SceneSupport {
    private SceneSupport() {
    }

    /** A scene root that already shows a scene has nothing to set up here. */
    public static void onExistingScene() {
    }
}
