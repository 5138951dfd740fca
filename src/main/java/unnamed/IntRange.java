package unnamed;

/**
 * The ints first..last with step 1 (AppUtils.rangeUntil); EMPTY holds nothing.
 */
public final class IntRange extends IntProgression {
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }

    /** Iterates first..last (LayoutPreviewBinder reads it as an IntRangeIterator). */
    @Override
    public java.util.Iterator<Integer> iterator() {
        return new IntRangeIterator(this.first, this.last);
    }

    @Override
    public String toString() {
        return this.first + ".." + this.last;
    }
}
