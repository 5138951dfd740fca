package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * Kotlin's FilteringSequence under its R8 name: the values of source for which predicate answers
 * sendWhen, as {@link FilteredSequence} yields them.
 */
public final class iw extends FilteredSequence {
    public iw(Sequence<?> source, boolean sendWhen, Object predicate) {
        super(source, sendWhen, (Function1) predicate);
    }
}
