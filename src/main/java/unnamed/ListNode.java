package unnamed;

/**
 * Node of a LinkedNodeList: its neighbours, key and value.
 */
public final class ListNode {
    public ListNode next;
    public ListNode prev;
    public Object key;
    public Object value;

    /** The header sentinel, linked to itself. */
    public ListNode() {
        this.next = this;
        this.prev = this;
    }

    public ListNode(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
