package unnamed;

/**
 * Values read once from the runtime before system properties are parsed: {@link #value} is the
 * number of processors available (as kotlinx's AVAILABLE_PROCESSORS).
 */
public final class SystemPropertyHolder {
    public static final int value = Runtime.getRuntime().availableProcessors();

    private SystemPropertyHolder() {
    }
}
