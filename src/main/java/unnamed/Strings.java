/*
 * Static string and hash helpers. The hash variants all forward to combineHash, and the concat,
 * join and buildString variants all forward to concat, so each behaviour lives in one method.
 */
package unnamed;

/** Outlined string building and data-class hash steps. */
public final class Strings {

    private Strings() {
    }

    /** One data-class hash step: (hash + value's hash) * multiplier. */
    public static int combineHash(int hash, int multiplier, String value) {
        // A null value adds 0. Example: hash 1, multiplier 31 and value "a" (hashCode 97) give (1
        // + 97) * 31 = 3038; int overflow wraps around.
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int hashCombine(int hash, int multiplier, String value) {
        return combineHash(hash, multiplier, value);
    }

    public static int hashStep(int hash, int multiplier, String value) {
        return combineHash(hash, multiplier, value);
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            // StringBuilder.append(Object) writes a null part as "null", so concat(null, 1) gives
            // "null1".
            builder.append(part);
        }
        return builder.toString();
    }

    public static String concat3(Object first, Object second, Object third) {
        return concat(first, second, third);
    }

    public static String concat5(Object a, Object b, Object c, Object d, Object e) {
        return concat(a, b, c, d, e);
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    public static String join3(Object first, Object second, Object third) {
        return concat(first, second, third);
    }

    public static String join5(Object a, Object b, Object c, Object d, Object e) {
        return concat(a, b, c, d, e);
    }

    public static String buildString(Object a, Object b, Object c, Object d, Object e) {
        return concat(a, b, c, d, e);
    }

    public static StringBuilder builder(Object a, Object b, Object c, Object d, Object e) {
        // Returns the builder unfinished, so finish can append more before the string is produced.
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /**
     * Mutates the builder it is given, appending value and then suffix, and returns the whole
     * accumulated text.
     */
    public static String finish(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatNumber(String prefix, long value) {
        return prefix + value;
    }

    /** prefix + first + separator + second. */
    public static String concatPair(int first, int second, String prefix, String separator) {
        // Example: concatPair(3, 4, "size ", "x") gives "size 3x4".
        return prefix + first + separator + second;
    }

    public static String joinInts(int first, int second, String prefix, String separator) {
        return prefix + first + separator + second;
    }

    public static String wrap(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String token(Object token) {
        return String.valueOf(token);
    }

    /** Anchor type as used by the switch on it (the type codes themselves). */
    public static int getType(int type) {
        // Returns its argument unchanged, so a caller that switches on it sees exactly the code it
        // passed.
        return type;
    }
}
