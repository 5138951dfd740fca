package unnamed;

/**
 * Start, end and cancel of a view animation.
 */
public interface AnimationListener {
    void onAnimationStart();

    void onAnimationEnd();

    void onAnimationCancel();
}
