/*
 * A predicate that gives true only for a character sequence with at least one character.
 */
package unnamed;

/**
 * Keeps non-empty quick-app entries.
 */
public final class EntryKeyFilter implements ActionFunction {
    public static final EntryKeyFilter INSTANCE = new EntryKeyFilter();

    @Override
    public final Object invoke(Object value) {
        return Boolean.valueOf(((CharSequence) value).length() > 0);
    }
}
