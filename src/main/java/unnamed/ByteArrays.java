package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Byte array helpers.
 */
public final class ByteArrays {
    private ByteArrays() {
    }

    /** Every byte mapped by transform, joined without a separator. */
    public static String joinToString(byte[] bytes, Function1 transform) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append((CharSequence) transform.invoke(b));
        }
        return builder.toString();
    }
}
