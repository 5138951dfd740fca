package unnamed;

/**
 * Int keys mapped to objects, keys kept sorted in the first size slots (AppUtils.getFromTable
 * reads it; a removed slot holds AppUtils.sentinel).
 */
public class SparseObjectArray {
    public int[] keys;
    public Object[] values;
    public int size;

    public SparseObjectArray() {
        this(10);
    }

    public SparseObjectArray(int capacity) {
        this.keys = new int[capacity];
        this.values = new Object[capacity];
        this.size = 0;
    }
}
