package unnamed;

/**
 * A callback posted on an HandlerHolder's handler.
 */
public abstract class HandlerCallback implements Runnable {
}
