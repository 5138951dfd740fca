package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * Kotlin's FilteringSequence: the values of source for which predicate answers sendWhen.
 */
public final class iw implements Sequence<Object> {
    public final Sequence<?> source;
    public final boolean sendWhen;
    public final Function1 predicate;

    public iw(Sequence<?> source, boolean sendWhen, Object predicate) {
        this.source = source;
        this.sendWhen = sendWhen;
        this.predicate = (Function1) predicate;
    }

    @Override
    public final Iterator<Object> iterator() {
        Iterator<?> inner = this.source.iterator();
        return new Iterator<Object>() {
            private int state = -1;
            private Object nextItem;

            private void calcNext() {
                while (inner.hasNext()) {
                    Object item = inner.next();
                    if (Boolean.TRUE.equals(predicate.invoke(item)) == sendWhen) {
                        nextItem = item;
                        state = 1;
                        return;
                    }
                }
                state = 0;
            }

            @Override
            public boolean hasNext() {
                if (state == -1) {
                    calcNext();
                }
                return state == 1;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                Object result = nextItem;
                nextItem = null;
                state = -1;
                return result;
            }
        };
    }
}
