package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The values of a source sequence from index start (inclusive) to end (exclusive). */
public final class k41 implements dt {
    public final fy0 source;
    public final int start;
    public final int end;

    public k41(fy0 source, int start, int end) {
        this.source = source;
        this.start = start;
        this.end = end;
        if (start < 0) {
            throw new IllegalArgumentException("startIndex should be non-negative, but is " + start);
        }
        if (end < 0) {
            throw new IllegalArgumentException("endIndex should be non-negative, but is " + end);
        }
        if (end < start) {
            throw new IllegalArgumentException("endIndex should be not less than startIndex, but was " + end + " < " + start);
        }
    }

    @Override
    public fy0 a(int n) {
        return n >= end - start ? this : new k41(source, start, start + n);
    }

    @Override
    public fy0 b(int n) {
        return n >= end - start ? tu.a : new k41(source, start + n, end);
    }

    @Override
    public Iterator iterator() {
        Iterator it = source.iterator();
        return new Iterator() {
            private int position;

            private void skip() {
                while (position < start && it.hasNext()) {
                    it.next();
                    position++;
                }
            }

            @Override
            public boolean hasNext() {
                skip();
                return position < end && it.hasNext();
            }

            @Override
            public Object next() {
                skip();
                if (position >= end) {
                    throw new NoSuchElementException();
                }
                position++;
                return it.next();
            }
        };
    }
}
