package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

import okio.ByteString;

/**
 * A set of byte-string options compiled into an int trie (as okio's Options), made by
 * AppUtilities.buildOptions. The list holds the options in the caller's order; the trie's leaves
 * are positions in that list.
 */
public final class OptionIndex extends AbstractList<ByteString> implements RandomAccess {
    public final ByteString[] options;
    public final int[] trie;

    public OptionIndex(ByteString[] options, int[] trie) {
        this.options = options;
        this.trie = trie;
    }

    @Override
    public ByteString get(int index) {
        return options[index];
    }

    @Override
    public int size() {
        return options.length;
    }
}
