package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A node of a concurrent doubly linked list of segments. A removed node is unlinked by pointing
 * its live neighbours at each other, skipping neighbours that are themselves reclaimable.
 */
public abstract class LinkedNode {
    private static final AtomicReferenceFieldUpdater<LinkedNode, LinkedNode> NEXT =
            AtomicReferenceFieldUpdater.newUpdater(LinkedNode.class, LinkedNode.class, "next");
    private static final AtomicReferenceFieldUpdater<LinkedNode, LinkedNode> PREV =
            AtomicReferenceFieldUpdater.newUpdater(LinkedNode.class, LinkedNode.class, "prev");

    private volatile LinkedNode next;
    private volatile LinkedNode prev;

    public LinkedNode(LinkedNode prev) {
        this.prev = prev;
    }

    public abstract boolean isReclaimable();

    public final LinkedNode getNext() {
        return next;
    }

    public final LinkedNode getPrev() {
        return prev;
    }

    /** Sets the next node if none is set yet. */
    public final boolean trySetNext(LinkedNode value) {
        return NEXT.compareAndSet(this, null, value);
    }

    public final boolean isTail() {
        return next == null;
    }

    public final void cleanPrev() {
        PREV.lazySet(this, null);
    }

    /** Unlinks this node; the tail is never unlinked, it stays for appending. */
    public final void remove() {
        if (isTail()) {
            return;
        }
        while (true) {
            LinkedNode left = aliveLeft();
            LinkedNode right = aliveRight();
            PREV.set(right, left);
            if (left != null) {
                NEXT.set(left, right);
            }
            if ((!right.isReclaimable() || right.isTail()) && (left == null || !left.isReclaimable())) {
                return;
            }
        }
    }

    private LinkedNode aliveLeft() {
        LinkedNode cur = prev;
        while (cur != null && cur.isReclaimable()) {
            cur = cur.prev;
        }
        return cur;
    }

    private LinkedNode aliveRight() {
        LinkedNode cur = next;
        while (cur.isReclaimable()) {
            LinkedNode n = cur.next;
            if (n == null) {
                return cur;
            }
            cur = n;
        }
        return cur;
    }
}
