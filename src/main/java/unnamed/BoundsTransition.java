package unnamed;

/**
 * Animates changes of the views' bounds.
 */
public class BoundsTransition extends SceneTransition {
}
