package unnamed;

/**
 * Factories of the java.sql.Date and java.sql.Time adapters; each hands its type to the given
 * delegate with null-safe handling.
 */
public final class SqlDateTimeAdapters {
    public static final AdapterFactory DATE_FACTORY = (type, delegate) ->
            type == java.sql.Date.class ? new SwitchingTypeAdapter(delegate, (byte) 3) : null;
    public static final AdapterFactory TIME_FACTORY = (type, delegate) ->
            type == java.sql.Time.class ? new SwitchingTypeAdapter(delegate, (byte) 3) : null;

    private SqlDateTimeAdapters() {
    }
}
