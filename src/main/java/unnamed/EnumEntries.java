package unnamed;

import java.util.AbstractList;

/**
 * The read-only list of an enum's constants in declaration order (Kotlin's EnumEntries).
 */
public class EnumEntries extends AbstractList {
    public final Object[] values;

    public EnumEntries(Object[] values) {
        this.values = values;
    }

    public final int count() {
        return this.values.length;
    }

    @Override
    public final Object get(int index) {
        return this.values[index];
    }

    @Override
    public final int size() {
        return this.values.length;
    }
}
