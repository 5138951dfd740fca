/*
 * Abstract set that takes its size from computeSize; subclasses also supply iterator.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;

public abstract class ElementSet extends AbstractSet implements Set {
    public ElementSet() {
    }

    @Override
    public final int size() {
        return this.computeSize();
    }

    public abstract int computeSize();

    /**
     * The int argument is ignored.
     */
    public ElementSet(int i) {
    }
}
