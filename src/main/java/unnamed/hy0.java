package unnamed;

import java.util.List;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Static helpers of Kotlin's sequences (kotlin.sequences.SequencesKt) under their shortened names.
 */
public final class hy0 {
    private hy0() {
    }

    /** The first {@code count} elements (Sequence.take). */
    public static <T> Sequence<T> k0(Sequence<? extends T> sequence, int count) {
        @SuppressWarnings("unchecked")
        Sequence<T> source = (Sequence<T>) sequence;
        return SequencesKt.take(source, count);
    }

    /** All elements in a new list (Sequence.toList). */
    public static <T> List<T> l0(Sequence<? extends T> sequence) {
        @SuppressWarnings("unchecked")
        Sequence<T> source = (Sequence<T>) sequence;
        return SequencesKt.toList(source);
    }
}
