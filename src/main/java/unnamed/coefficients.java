package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A sort key selector: gives the Comparable a value is ordered by.
 */
public interface coefficients extends Function1<Object, Comparable> {
}
