package unnamed;

/**
 * The target of DeferredAction's kind 18 (the two-argument constructor).
 */
public interface DeferredTarget {
}
