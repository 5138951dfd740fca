/*
 * Parses a dotted version string into BigInteger parts and orders versions numerically part by
 * part, so 1.10 sorts after 1.9. equals follows compareTo. hashCode drops trailing zero parts, so
 * versions that compare equal, such as 1.2 and 1.2.0, hash alike.
 */
package unnamed;

import java.math.BigInteger;
import java.util.List;
import kotlin.text.Regex;

/**
 * A dotted numeric theme version ("1.10.2"), compared part by part as numbers; a missing part
 * counts as 0, so "1.2" equals "1.2.0".
 */
public final class VersionNumber implements Comparable<VersionNumber> {
    /** What each dot-separated part must match. */
    public static final Regex numberPattern = new Regex("\\d+");

    public final List<BigInteger> parts;

    public VersionNumber(List<BigInteger> parts) {
        this.parts = parts;
    }

    /** The version's parts, or null when it is blank or a part is not a number. */
    public static VersionNumber parse(String version) {
        // Both null and blank input give null.
        String trimmed = version == null ? "" : version.trim();
        if (trimmed.isEmpty()) {
            return null;
        }
        java.util.ArrayList<BigInteger> parts = new java.util.ArrayList<>();
        // The -1 limit keeps empty parts. An input such as "1..2" or "1." therefore fails the
        // pattern and gives null instead of having the empty part dropped.
        for (String part : trimmed.split("\\.", -1)) {
            if (!numberPattern.matches(part)) {
                return null;
            }
            // BigInteger takes digit runs of any length, so no part overflows.
            parts.add(new BigInteger(part));
        }
        return new VersionNumber(parts);
    }

    @Override
    public int compareTo(VersionNumber other) {
        int n = Math.max(parts.size(), other.parts.size());
        for (int i = 0; i < n; i++) {
            BigInteger a = i < parts.size() ? parts.get(i) : BigInteger.ZERO;
            BigInteger b = i < other.parts.size() ? other.parts.get(i) : BigInteger.ZERO;
            int c = a.compareTo(b);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof VersionNumber && compareTo((VersionNumber) other) == 0;
    }

    @Override
    public int hashCode() {
        int end = parts.size();
        // For example, parts [1, 2, 0] trim to [1, 2] and hash the same as the version with parts
        // [1, 2].
        while (end > 0 && parts.get(end - 1).signum() == 0) {
            end--;
        }
        return parts.subList(0, end).hashCode();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (BigInteger part : parts) {
            if (text.length() > 0) {
                text.append('.');
            }
            text.append(part);
        }
        return text.toString();
    }
}
