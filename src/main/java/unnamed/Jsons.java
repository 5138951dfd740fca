package unnamed;

/**
 * Null-safe equality used by the OTA checks.
 */
public final class Jsons {
    private Jsons() {
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
