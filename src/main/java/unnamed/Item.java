package unnamed;

/**
 * A node of a linked list of items.
 */
public class Item {
    public Object next;
    public Object prev;
}
