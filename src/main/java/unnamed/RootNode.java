/*
 * Sentinel node that attaches itself with a null parent on construction. It then follows the
 * parent handles, read with volatile Unsafe reads, and records whether any node along the chain
 * reports isTerminal. isTerminal returns that recorded value, computed once, and isSentinel is
 * always true.
 */
package unnamed;

import sun.misc.Unsafe;

public class RootNode extends BaseNode {
    public final boolean isTerminal;

    public RootNode() {
        super(true);
        this.attachParent(null);
        Unsafe unsafe = UnsafeAccess.unsafe;
        long offset = BaseNode.parentHandleOffset;
        // A volatile read, so the handle stored by attachParent is seen.
        ParentHandle next = (ParentHandle) unsafe.getObjectVolatile(this, offset);
        boolean hasTerminal = false;
        // Walks up the parent chain looking for a terminal node.
        if (next instanceof ChildLink) {
            BaseNode node = ((ChildLink) next).owner();
            while (true) {
                if (node.isTerminal()) {
                    hasTerminal = true;
                    break;
                }
                ParentHandle next2 = (ParentHandle) UnsafeAccess.unsafe.getObjectVolatile(node, offset);
                // The walk ends at the first handle that is not a ChildLink, or at the first
                // terminal node.
                if (!(next2 instanceof ChildLink)) {
                    break;
                }
                node = ((ChildLink) next2).owner();
            }
        }
        this.isTerminal = hasTerminal;
    }

    @Override
    public final boolean isTerminal() {
        return this.isTerminal;
    }

    @Override
    public final boolean isSentinel() {
        return true;
    }
}
