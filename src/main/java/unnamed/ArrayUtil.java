package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Kotlin's listOf(vararg) for an array.
 */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    public static List asList(Object[] values) {
        return Arrays.asList(values);
    }
}
