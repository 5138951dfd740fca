/*
 * A lazy filter over either a Kotlin Sequence or an IndexedList, usable as both. Each iterator
 * looks ahead one element and yields those whose predicate result equals sendWhen. For example,
 * with sendWhen false and an is-even predicate, a source of 1, 2, 3 yields 1 and 3.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * The elements of a sequence for which the predicate returns sendWhen (Kotlin's
 * FilteringSequence: true keeps matches, false drops them).
 */
public class FilteredSequence implements Sequence<Object>, IndexedList {

    /** A kotlin Sequence or an IndexedList. */
    public final Object sequence;
    public final boolean sendWhen;
    public final Function1 predicate;

    public FilteredSequence(Object sequence, boolean sendWhen, Function1 predicate) {
        this.sequence = sequence;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public Iterator<Object> iterator() {
        // The source type is checked on each iterator call. Anything that is not a Sequence is
        // cast to IndexedList, and that cast fails for any other type.
        final Iterator source = sequence instanceof Sequence ? ((Sequence) sequence).iterator() : ((IndexedList) sequence).iterator();
        return new Iterator<Object>() {
            private int state = -1;
            private Object next;

            private void advance() {
                while (source.hasNext()) {
                    Object item = source.next();
                    if (((Boolean) predicate.invoke(item)) == sendWhen) {
                        next = item;
                        state = 1;
                        return;
                    }
                }
                state = 0;
            }

            @Override
            public boolean hasNext() {
                if (state == -1) {
                    advance();
                }
                return state == 1;
            }

            @Override
            public Object next() {
                // next works without a prior hasNext: it runs the look-ahead itself and throws
                // only once the source holds no further match.
                if (state == -1) {
                    advance();
                }
                if (state == 0) {
                    throw new NoSuchElementException();
                }
                Object result = next;
                // Resetting state to -1 makes the next call pull from the source again.
                next = null;
                state = -1;
                return result;
            }
        };
    }
}
