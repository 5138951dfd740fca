package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A sequence computed from functions. Merged class, one switch on the tag:
 * 2: a generated sequence (Kotlin's GeneratorSequence): the first value is the seed (invoked
 *    first when it is a Function0), each next one is getNextValue of the previous; it ends at the
 *    first null.
 */
public final class FunctionSequence implements IndexedList {
    public final Object seed;
    public final Function1 getNextValue;
    public final byte kind;

    public FunctionSequence(Object seed, Function1 getNextValue, byte kind) {
        this.seed = seed;
        this.getNextValue = getNextValue;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        switch (kind) {
            case 2:
            default:
                return new Iterator<Object>() {
                    // -2 before the first value, -1 to compute the next one, 0 ended, 1 ready
                    private int state = -2;
                    private Object next;

                    private void advance() {
                        if (state == -2) {
                            next = seed instanceof Function0 ? ((Function0) seed).invoke() : seed;
                        } else {
                            next = getNextValue.invoke(next);
                        }
                        state = next == null ? 0 : 1;
                    }

                    @Override
                    public boolean hasNext() {
                        if (state < 0) {
                            advance();
                        }
                        return state == 1;
                    }

                    @Override
                    public Object next() {
                        if (state < 0) {
                            advance();
                        }
                        if (state == 0) {
                            throw new NoSuchElementException();
                        }
                        state = -1;
                        return next;
                    }
                };
        }
    }
}
