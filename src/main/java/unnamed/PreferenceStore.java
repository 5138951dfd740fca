package unnamed;

/**
 * A preferences file and the codec of the values stored in it (the weather snapshot store).
 */
public class PreferenceStore {
    public final Object preferences;
    public final Object codec;
    public final Object serializer;

    public PreferenceStore(Object preferences, Object codec) {
        this.preferences = preferences;
        this.codec = codec;
        this.serializer = codec;
    }
}
