/*
 * Two-argument suspendable function type taking both arguments as plain objects.
 */
package unnamed;

public interface SuspendFunction2 extends SuspendTask {
    public Object invoke(Object param1, Object param2);
}
