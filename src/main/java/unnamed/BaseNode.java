package unnamed;

/**
 * Base of the job nodes: the handle to its parent (read through parentHandleOffset) and its flags.
 */
public abstract class BaseNode {
    public static final long parentHandleOffset;

    static {
        try {
            parentHandleOffset = UnsafeAccess.unsafe.objectFieldOffset(BaseNode.class.getDeclaredField("parentHandle"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public volatile Object parentHandle;
    public final boolean active;

    public BaseNode(boolean active) {
        this.active = active;
    }

    /** Links this node to parent, or to nothing for null. */
    public void attachParent(BaseNode parent) {
        if (parent == null) {
            parentHandle = null;
            return;
        }
        parentHandle = (ChildLink) () -> parent;
    }

    /** Whether completing this node completes its parent. */
    public boolean isTerminal() {
        return false;
    }

    public boolean isSentinel() {
        return false;
    }
}
