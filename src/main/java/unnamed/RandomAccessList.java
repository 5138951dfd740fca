package unnamed;

/**
 * A sequence that can take or drop a number of its first values itself. take/getStart and
 * drop/getEnd are two names of the same operations: an implementation overrides one of each pair.
 */
public interface RandomAccessList extends IndexedList {
    default IndexedList take(int n) {
        return getStart(n);
    }

    default IndexedList drop(int n) {
        return getEnd(n);
    }

    default IndexedList getStart(int n) {
        return take(n);
    }

    default IndexedList getEnd(int n) {
        return drop(n);
    }
}
