package unnamed;

/**
 * Insertion-ordered linked list of nodes closed by the header sentinel.
 */
public class LinkedNodeList {
    public final ListNode header = new ListNode();
    public int size;
    public int modCount;

    public ListNode add(Object key, Object value) {
        ListNode node = new ListNode(key, value);
        node.prev = header.prev;
        node.next = header;
        header.prev.next = node;
        header.prev = node;
        size++;
        modCount++;
        return node;
    }

    /** Unlinks node; unlink is false when it is only being moved. */
    public void removeNode(ListNode node, boolean unlink) {
        node.prev.next = node.next;
        node.next.prev = node.prev;
        if (unlink) {
            node.next = null;
            node.prev = null;
        }
        size--;
        modCount++;
    }
}
