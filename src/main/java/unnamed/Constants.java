/*
 * Holds one shared empty read-only set, reusable wherever an empty set is needed.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;

/** Shared read-only instances. */
public final class Constants {
    /** The empty read-only set. */
    public static final ConfigConstants EMPTY = new ConfigConstants() {
        @Override
        public Iterator iterator() {
            return Collections.emptyIterator();
        }

        @Override
        public int size() {
            // A size of 0 makes the inherited isEmpty true, and the inherited contains finds
            // nothing in the empty iterator.
            return 0;
        }
    };

    private Constants() {
    }
}
