/*
 * Checks a radix against Java's allowed range, 2 through 36, and returns it unchanged, so the
 * result can be passed straight on.
 */
package unnamed;

/**
 * Radix check of the number parsers.
 */
public final class HexFormatter {
    private HexFormatter() {
    }

    public static int checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + Character.MIN_RADIX + ".." + Character.MAX_RADIX);
        }
        return radix;
    }
}
