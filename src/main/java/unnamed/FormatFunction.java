package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Value formatters; kind 3 prints a byte as two lowercase hex digits.
 */
public final class FormatFunction implements Function1<Object, Object> {
    public final byte kind;

    public FormatFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (this.kind) {
            case 3:
                return String.format("%02x", (Byte) value);
            default:
                throw new IllegalStateException("FormatFunction kind " + this.kind);
        }
    }
}
