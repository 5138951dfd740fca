package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * A set of byte-string options compiled into an int trie (as okio's Options), made by
 * AppUtilities.buildOptions. The list holds the options in the caller's order; the trie's leaves
 * are positions in that list.
 */
public final class OptionIndex extends AbstractList<ByteOption> implements RandomAccess {
    public final ByteOption[] options;
    public final int[] trie;

    public OptionIndex(ByteOption[] options, int[] trie) {
        this.options = options;
        this.trie = trie;
    }

    @Override
    public ByteOption get(int index) {
        return options[index];
    }

    @Override
    public int size() {
        return options.length;
    }
}
