package unnamed;

/**
 * A pair of values (Kotlin's Pair): c is the first, d the second.
 */
public final class op0 {
    public final Object c;
    public final Object d;

    public op0(Object c, Object d) {
        this.c = c;
        this.d = d;
    }
}
