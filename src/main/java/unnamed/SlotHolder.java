/*
 * Mutable holder of an int index and three untyped slots that start out null.
 */
package unnamed;

public final class SlotHolder {
    public int index;
    public Object first = null;
    public Object second = null;
    public Object third = null;
}
