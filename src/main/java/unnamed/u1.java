package unnamed;

/**
 * A callback posted on an h60's handler.
 */
public abstract class u1 implements Runnable {
}
