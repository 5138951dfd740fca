package unnamed;

/**
 * The owner handed to DeferredAction's two-argument constructor (kind 18); it is not stored.
 */
public interface DeferredOwner {
}
