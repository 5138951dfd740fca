package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Static helpers of Kotlin's collections under their shortened names, and the marker a claimed
 * one-shot slot holds.
 */
public final class ef {
    /** Marker stored while a one-shot slot is claimed (any non-null value would do). */
    public static final Object f = new Object() {
        @Override
        public String toString() {
            return "CLAIMED";
        }
    };

    private ef() {
    }

    /** A read-only list holding only {@code element} (listOf(element)). */
    public static <T> List<T> v(T element) {
        return Collections.singletonList(element);
    }
}
