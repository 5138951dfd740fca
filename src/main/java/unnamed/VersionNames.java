package unnamed;

/**
 * Compares dotted version names ("1.2.10") part by part as numbers. A missing part counts as 0
 * and a part's non-digit suffix ("3-beta") is ignored.
 */
public final class VersionNames {
    private VersionNames() {
    }

    /** True only when candidate is strictly newer than current. */
    public static boolean isUpgrade(String current, String candidate) {
        return compare(candidate, current) > 0;
    }

    public static int compare(String left, String right) {
        String[] a = left.trim().split("\\.");
        String[] b = right.trim().split("\\.");
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            long x = i < a.length ? part(a[i]) : 0L;
            long y = i < b.length ? part(b[i]) : 0L;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static long part(String text) {
        int end = 0;
        while (end < text.length() && end < 18 && Character.isDigit(text.charAt(end))) {
            end++;
        }
        return end == 0 ? 0L : Long.parseLong(text.substring(0, end));
    }
}
