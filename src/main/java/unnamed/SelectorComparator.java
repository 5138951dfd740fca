package unnamed;

import java.util.Comparator;

/**
 * Orders values by each selector in turn; nulls first (kotlin compareBy). Kind 0.
 */
public final class SelectorComparator implements Comparator<Object> {
    public final coefficients[] selectors;
    public final byte kind;

    public SelectorComparator(coefficients[] selectors, byte kind) {
        this.selectors = selectors;
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        for (coefficients selector : this.selectors) {
            Comparable first = selector.invoke(a);
            Comparable second = selector.invoke(b);
            if (first == second) {
                continue;
            }
            if (first == null) {
                return -1;
            }
            if (second == null) {
                return 1;
            }
            int result = first.compareTo(second);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
