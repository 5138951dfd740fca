/*
 * Comparator of Comparable values that calls a.compareTo(b), so a null first argument throws
 * NullPointerException.
 */
package unnamed;

import java.util.Comparator;

/**
 * Natural ordering of Comparable values.
 */
public final class NaturalOrdering implements Comparator<Comparable> {
    public static final NaturalOrdering INSTANCE = new NaturalOrdering();

    private NaturalOrdering() {
    }

    @Override
    public int compare(Comparable a, Comparable b) {
        return a.compareTo(b);
    }

    @Override
    public Comparator<Comparable> reversed() {
        // Gives the JDK reverse-order comparator, which compares b to a.
        return Comparator.reverseOrder();
    }
}
