package unnamed;

/** Kotlin's string concatenation helpers (Intrinsics.stringPlus) under short names. */
public final class p21 {

    private p21() {
    }

    /** prefix followed by the value's text ("null" for null). */
    public static String i(String prefix, Object value) {
        return prefix + value;
    }

    /** prefix followed by the value's text ("null" for null). */
    public static String j(String prefix, Object value) {
        return prefix + value;
    }
}
