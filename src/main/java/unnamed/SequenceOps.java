/*
 * mapNotNull is lazy: it only wraps source, and transform runs while the result is iterated. Each
 * iteration of the wrapper opens a fresh iterator over source and calls transform once for each
 * element pulled, with no caching. toMutableList instead drains a source at once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

/**
 * Sequence operations (kotlin.sequences mapNotNull, toMutableList).
 */
public final class SequenceOps {
    private SequenceOps() {
    }

    /** Each value mapped by transform, null results dropped. */
    public static FilterSequence mapNotNull(IndexedList source, final Function1 transform) {
        final IndexedList mapped = new IndexedList() {
            @Override
            public Iterator iterator() {
                final Iterator values = source.iterator();
                return new Iterator() {
                    @Override
                    public boolean hasNext() {
                        return values.hasNext();
                    }

                    @Override
                    public Object next() {
                        // A transform that throws fails this next() call, during iteration rather
                        // than when mapNotNull is called.
                        return transform.invoke(values.next());
                    }
                };
            }
        };
        return new FilterSequence(mapped, false, new SharedLambda((byte) 11));
    }

    /**
     * Copies every element in iteration order into a new list; an empty source gives an empty
     * list.
     */
    public static ArrayList toMutableList(IndexedList source) {
        ArrayList list = new ArrayList();
        Iterator values = source.iterator();
        while (values.hasNext()) {
            list.add(values.next());
        }
        return list;
    }
}
