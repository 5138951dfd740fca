package unnamed;

/**
 * String prefix test (kotlin startsWith with ignoreCase).
 */
public final class e41 {
    private e41() {
    }

    public static boolean W(String text, String prefix, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.startsWith(prefix);
        }
        return text.regionMatches(true, 0, prefix, 0, prefix.length());
    }
}
