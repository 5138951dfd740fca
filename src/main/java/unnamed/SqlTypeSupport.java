/*
 * Checks once, at class load, whether java.sql.Date can be loaded, and publishes that flag with
 * the date, time and timestamp adapter factories. All three factories stay null when the class is
 * missing.
 */
package unnamed;

public abstract class SqlTypeSupport {
    public static final boolean sqlDatesAvailable;
    public static AdapterFactory dateAdapter;
    public static AdapterFactory timeAdapter;
    public static AdapterFactory timestampAdapter;

    static {
        boolean available = true;
        try {
            // Only a ClassNotFoundException clears the flag; any other error thrown while loading
            // escapes the static initializer.
            Class.forName("java.sql.Date");
        } catch (ClassNotFoundException e) {
            available = false;
        }
        sqlDatesAvailable = available;
        if (available) {
            dateAdapter = SqlDateTimeAdapters.DATE_FACTORY;
            timeAdapter = SqlDateTimeAdapters.TIME_FACTORY;
            timestampAdapter = SwitchingTypeAdapter.FACTORY;
        } else {
            dateAdapter = null;
            timeAdapter = null;
            timestampAdapter = null;
        }
    }
}
