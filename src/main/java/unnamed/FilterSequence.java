/*
 * A lazy filter over an IndexedList. Each iterator pulls from a fresh source iterator and yields
 * only values whose predicate result equals sendWhen, so true keeps matches and false keeps the
 * rest.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

/**
 * The values of source for which predicate gives sendWhen (kotlin filter / filterNot).
 */
public final class FilterSequence implements IndexedList {
    public final IndexedList source;
    public final boolean sendWhen;
    public final Function1 predicate;

    public FilterSequence(IndexedList source, boolean sendWhen, Function1 predicate) {
        this.source = source;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        final Iterator values = this.source.iterator();
        return new Iterator() {
            private Object next;
            // State -1 means no look-ahead has been done yet, 1 means next holds a match, and 0
            // means the source is exhausted.
            private int state = -1;

            private void advance() {
                while (values.hasNext()) {
                    Object value = values.next();
                    // The predicate result is cast to Boolean and unboxed, so a null or
                    // non-Boolean result throws.
                    if (((Boolean) FilterSequence.this.predicate.invoke(value)) == FilterSequence.this.sendWhen) {
                        this.next = value;
                        this.state = 1;
                        return;
                    }
                }
                this.state = 0;
            }

            @Override
            public boolean hasNext() {
                if (this.state == -1) {
                    advance();
                }
                return this.state == 1;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                Object value = this.next;
                // Clearing next and resetting state to -1 makes the following hasNext fetch
                // afresh, so repeated hasNext calls never skip a value.
                this.next = null;
                this.state = -1;
                return value;
            }
        };
    }
}
