/*
 * Walks a LinkedNodeList from the node after its header until it returns to the header, giving the
 * nodes themselves for kind 0 and their values for any other kind. It fails fast when the list's
 * modCount differs from the count it holds, and remove goes through the list, then takes the new
 * count so its own change is not flagged.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class NodeIterator implements Iterator {
    public final byte kind;
    public final LinkedNodeList list;
    public ListNode next;
    public ListNode lastReturned;
    public int expectedModCount;

    public NodeIterator(LinkedNodeList list, byte kind) {
        this.kind = kind;
        this.list = list;
        this.next = list.header.next;
        this.lastReturned = null;
        this.expectedModCount = list.modCount;
    }

    public final ListNode nextNode() {
        ListNode node;
        LinkedNodeList list = this.list;
        // The end check comes before the modification check, so a list changed while at its end
        // still reports no element.
        if (this.next == list.header) {
            Errors.throwNoSuchElement();
            return null;
        } else if (list.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        } else {
            node = this.next;
            this.next = node.next;
            this.lastReturned = node;
            return node;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.next != this.list.header;
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                return nextNode();
            default:
                return nextNode().value;
        }
    }

    @Override
    public final void remove() {
        ListNode node = this.lastReturned;
        if (node == null) {
            throw new IllegalStateException();
        }
        LinkedNodeList list = this.list;
        list.removeNode(node, true);
        // Cleared so a second remove without a new next throws IllegalStateException.
        this.lastReturned = null;
        this.expectedModCount = list.modCount;
    }
}
