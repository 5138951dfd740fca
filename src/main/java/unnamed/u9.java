package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * A sequence over an Iterable (kind 1, Kotlin's asSequence).
 */
public final class u9 implements Sequence<Object> {
    public final Iterable source;
    public final byte kind;

    public u9(Iterable source, byte kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final Iterator<Object> iterator() {
        return this.source.iterator();
    }
}
