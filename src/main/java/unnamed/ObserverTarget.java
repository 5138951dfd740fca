package unnamed;

/**
 * Target of an ObserverWrapper.
 */
public interface ObserverTarget {
}
