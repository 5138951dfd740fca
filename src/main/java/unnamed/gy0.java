package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over the asset references produced by e (a TemplateAssetReferences), opened on first use.
 */
public final class gy0 implements Iterator<Object> {
    public TemplateAssetReferences e;
    private Iterator<String> source;

    private Iterator<String> source() {
        if (this.source == null) {
            if (this.e == null) {
                throw new NoSuchElementException();
            }
            this.source = this.e.open();
        }
        return this.source;
    }

    @Override
    public boolean hasNext() {
        return this.e != null && source().hasNext();
    }

    @Override
    public Object next() {
        return source().next();
    }
}
