package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * Iterable helpers (kotlin first, getOrNull, joinToString, toSet).
 */
public final class pj {
    private pj() {
    }

    /** The first element; an empty iterable throws NoSuchElementException (first). */
    public static Object Y(Iterable iterable) {
        if (iterable instanceof List) {
            List list = (List) iterable;
            if (list.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            return list.get(0);
        }
        Iterator iterator = iterable.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        return iterator.next();
    }

    /** The element at index, or null outside the list (getOrNull). */
    public static Object b0(int index, List list) {
        if (index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /**
     * The elements joined by separator, each mapped by transform when given (joinToString);
     * defaultMask is the Kotlin default-argument mask and is not needed here.
     */
    public static String d0(Iterable iterable, CharSequence separator, Function1 transform, int defaultMask) {
        StringBuilder builder = new StringBuilder();
        int count = 0;
        for (Object element : iterable) {
            if (++count > 1) {
                builder.append(separator);
            }
            Object value = transform != null ? transform.invoke(element) : element;
            if (value == null || value instanceof CharSequence) {
                builder.append((CharSequence) value);
            } else if (value instanceof Character) {
                builder.append(((Character) value).charValue());
            } else {
                builder.append(value.toString());
            }
        }
        return builder.toString();
    }

    /** The distinct elements in order (toSet). */
    public static Set j0(Iterable iterable) {
        LinkedHashSet set = new LinkedHashSet<>(iterable instanceof Collection ? Math.max(16, (int) (((Collection) iterable).size() / 0.75f) + 1) : 16);
        for (Object element : iterable) {
            set.add(element);
        }
        return set;
    }
}
