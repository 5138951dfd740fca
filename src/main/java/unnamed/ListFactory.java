package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * List factories (kotlin listOf).
 */
public final class ListFactory {
    private ListFactory() {
    }

    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }
}
