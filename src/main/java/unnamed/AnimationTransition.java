package unnamed;

/**
 * What a change of the animations' active flag does: resume them, pause them, or nothing.
 */
public enum AnimationTransition {
    Resume,
    Pause,
    NoChange
}
