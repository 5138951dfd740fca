/*
 * Callback with a start and stop pair that subclasses implement.
 */
package unnamed;

public abstract class StateCallback {
    public abstract void start();

    public abstract void stop();
}
