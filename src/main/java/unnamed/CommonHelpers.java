package unnamed;

/** Outlined string building and data-class hash steps. */
public final class CommonHelpers {

    private CommonHelpers() {
    }

    public static String concat(Object... parts) {
        return Strings.concat(parts);
    }

    /** One data-class hash step for an int field: (hash + value) * multiplier. */
    public static int hashInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /** One data-class hash step for a string field: (hash + value's hash) * multiplier. */
    public static int hashString(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** prefix + first + middle + second + suffix, left open for more fields. */
    public static StringBuilder newBuilder(int first, int second, String prefix, String middle, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    public static void appendFields(StringBuilder builder, Object first, String middle, Object second, String suffix) {
        builder.append(first).append(middle).append(second).append(suffix);
    }
}
