/*
 * Lazily maps each element of another sequence through an action. Nothing runs until the sequence
 * is iterated, and each next() pulls one source element and transforms it.
 */
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * A sequence whose values are those of source passed through transform (kind 2, Kotlin's
 * TransformingSequence).
 */
public final class PipelineSequence implements Sequence<Object> {
    public final Sequence<Object> source;
    public final ActionFunction transform;
    public final byte kind;

    public PipelineSequence(Sequence<Object> source, ActionFunction transform, byte kind) {
        this.source = source;
        this.transform = transform;
        this.kind = kind;
    }

    @Override
    public final Iterator<Object> iterator() {
        // Each iterator() call opens a fresh source iterator, so the transform runs again for
        // every element on every pass.
        Iterator<Object> inner = this.source.iterator();
        return new Iterator<Object>() {
            @Override
            public boolean hasNext() {
                return inner.hasNext();
            }

            @Override
            public Object next() {
                return transform.invoke(inner.next());
            }
        };
    }
}
