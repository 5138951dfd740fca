package unnamed;

/**
 * Maps a stored quick-app entry to its trimmed package name.
 */
public final class EntryKeyFunction implements ActionFunction {
    public static final EntryKeyFunction INSTANCE = new EntryKeyFunction();

    @Override
    public final Object invoke(Object value) {
        return value.toString().trim();
    }
}
