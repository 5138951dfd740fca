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
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Sequence k0(Sequence sequence, int count) {
        return SequencesKt.take(sequence, count);
    }

    /** All elements in a new list (Sequence.toList). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static List l0(Sequence sequence) {
        return SequencesKt.toList(sequence);
    }
}
