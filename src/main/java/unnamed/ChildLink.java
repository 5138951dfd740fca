package unnamed;

/**
 * Parent link held by a child job: owner() is the parent.
 */
public interface ChildLink extends ParentHandle {
    BaseNode owner();
}
