package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * JSON array element (the app's copy of a JSON tree; see lb0). Elements are kept in c.
 */
public final class kb0 extends lb0 implements Iterable<lb0> {
    public final ArrayList<lb0> c = new ArrayList<>();

    public kb0() {
    }

    public final void h(lb0 element) {
        this.c.add(element == null ? ob0.c : element);
    }

    @Override
    public final int c() {
        if (this.c.size() == 1) {
            return this.c.get(0).c();
        }
        throw new IllegalStateException();
    }

    @Override
    public final String f() {
        if (this.c.size() == 1) {
            return this.c.get(0).f();
        }
        throw new IllegalStateException();
    }

    @Override
    public final Iterator<lb0> iterator() {
        return this.c.iterator();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof kb0) && ((kb0) obj).c.equals(this.c));
    }

    @Override
    public final int hashCode() {
        return this.c.hashCode();
    }
}
