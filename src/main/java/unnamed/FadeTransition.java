package unnamed;

/**
 * Fades views in (mode 1) or out (mode 2).
 */
public class FadeTransition extends SceneTransition {
    public final int mode;

    public FadeTransition(int mode) {
        this.mode = mode;
    }
}
