package unnamed;

/**
 * The same iterator as RangeIterator, under the name LayoutPreviewBinder casts to.
 */
public final class IntRangeIterator extends RangeIterator {
    public IntRangeIterator(int first, int last) {
        super(first, last);
    }
}
