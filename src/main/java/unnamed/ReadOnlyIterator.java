/*
 * Read-only iterator over either a ReadOnlyList (kind 0) or an Object array (kind 1), chosen by
 * the constructor; index is the position of the next element. remove always throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ReadOnlyIterator implements Iterator {
    public final byte kind;
    public final Object source;
    public int index;

    public ReadOnlyIterator(Object[] array) {
        this.kind = 1;
        // Fails with NullPointerException for a null array at construction rather than on first
        // use.
        array.getClass();
        this.source = array;
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.kind) {
            case 0:
                if (hasNext()) {
                    ReadOnlyList list = (ReadOnlyList) this.source;
                    int i = this.index;
                    this.index = i + 1;
                    return list.get(i);
                }
                Errors.noSuchElement();
                return null;
            default:
                try {
                    Object[] objArr = (Object[]) this.source;
                    int i2 = this.index;
                    this.index = i2 + 1;
                    // The array case detects the end through the bounds check instead of calling
                    // hasNext.
                    return objArr[i2];
                } catch (ArrayIndexOutOfBoundsException e) {
                    // Undoes the increment so that index stays at the array length after a failed
                    // call, and passes the bounds message on.
                    this.index--;
                    throw new NoSuchElementException(e.getMessage());
                }
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.index < ((ReadOnlyList) this.source).count();
            default:
                return this.index < ((Object[]) this.source).length;
        }
    }

    public ReadOnlyIterator(ReadOnlyList list) {
        this.kind = 0;
        this.source = list;
    }
}
