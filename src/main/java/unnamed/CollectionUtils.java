package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

/** Kotlin's collection helpers (kotlin.collections) under one holder. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean contains(Iterable<?> iterable, Object element) {
        return CollectionsKt.contains(iterable, element);
    }

    public static boolean contains(Object[] array, Object element) {
        return ArraysKt.contains(array, element);
    }

    public static boolean contains(int[] array, int element) {
        return ArraysKt.contains(array, element);
    }

    /** joinToString with the given separator and prefix; the mask says the rest are defaults. */
    public static String joinToString$default(Iterable<?> iterable, CharSequence separator, CharSequence prefix, int defaultsMask) {
        return joinToString(iterable, separator, prefix, defaultsMask);
    }

    public static String joinToString(Iterable<?> iterable, CharSequence separator, CharSequence prefix, int defaultsMask) {
        return CollectionsKt.joinToString(iterable, separator, prefix == null ? "" : prefix, "", -1, "...", null);
    }

    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static <T> List<T> listOfOne(T element) {
        return Collections.singletonList(element);
    }

    public static <T> Set<T> setOf(T[] elements) {
        return SetsKt.setOf(elements);
    }

    public static <T> List<T> take(Iterable<? extends T> iterable, int count) {
        return CollectionsKt.take(iterable, count);
    }

    public static <T> Iterable<T> asIterable(Iterable<T> iterable) {
        return iterable;
    }

    public static <T> T getOrNull(int index, List<? extends T> list) {
        return CollectionsKt.getOrNull(list, index);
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
