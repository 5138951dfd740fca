package unnamed;

/**
 * An entry found by its key (AppBridge.findByKey, allDistinct).
 */
public class KeyedEntry {
    public final EntryKey key;
    public final Object value;

    public KeyedEntry(EntryKey key, Object value) {
        this.key = key;
        this.value = value;
    }
}
