package unnamed;

/** A sequence that can take or drop a number of leading values without nesting wrappers. */
public interface dt extends IndexedList {
    /** The first n values. */
    fy0 a(int n);

    /** All but the first n values. */
    fy0 b(int n);
}
