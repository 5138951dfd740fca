package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

/** Kotlin's internal collection helpers (kotlin.collections) under one holder, with a filter by membership. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** The size of a collection, or 10 for any other iterable. */
    public static int collectionSizeOrDefault(Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }

    /** An index counter went past Int.MAX_VALUE. */
    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    /** Elements of items that other also contains, in the order of items. */
    public static List filterContainedIn(Iterable items, Collection other) {
        ArrayList result = new ArrayList();
        for (Object item : items) {
            if (other.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }
}
