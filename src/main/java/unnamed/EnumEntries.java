package unnamed;

/**
 * The read-only list of an enum's constants in declaration order (Kotlin's EnumEntries); a
 * ReadOnlyList, so ReadOnlyIterator walks it.
 */
public class EnumEntries extends ReadOnlyList {
    public final Object[] values;

    public EnumEntries(Object[] values) {
        this.values = values;
    }

    @Override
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
