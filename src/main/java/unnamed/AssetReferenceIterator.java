/*
 * Iterates lazily over the strings that a TemplateAssetReferences opens: the first hasNext or next
 * call opens the source iterator, and later calls reuse it, so references must be set before
 * iterating.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over the asset references produced by references (a TemplateAssetReferences), opened on first use.
 */
public final class AssetReferenceIterator implements Iterator<Object> {
    public TemplateAssetReferences references;
    private Iterator<String> source;

    private Iterator<String> source() {
        if (this.source == null) {
            if (this.references == null) {
                throw new NoSuchElementException();
            }
            this.source = this.references.open();
        }
        return this.source;
    }

    @Override
    public boolean hasNext() {
        // With no references set, hasNext answers false, while next throws NoSuchElementException.
        return this.references != null && source().hasNext();
    }

    @Override
    public Object next() {
        return source().next();
    }
}
