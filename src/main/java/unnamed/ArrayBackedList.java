package unnamed;

import java.util.AbstractList;

/**
 * A list over a slice of an array; AppUtils.formatArray prints its elements.
 */
public abstract class ArrayBackedList extends AbstractList {
    public Object[] array;
    public int offset;
    public int length;

    @Override
    public Object get(int index) {
        if (index < 0 || index >= this.length) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + this.length);
        }
        return this.array[this.offset + index];
    }

    @Override
    public int size() {
        return this.length;
    }
}
