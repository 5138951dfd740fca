/*
 * Value wrapper holding one ByteData. Equality, hash code and toString all come from that value,
 * so two wrappers are equal exactly when their ByteData values are equal.
 */
package unnamed;

public final class BytesValue implements TextValue {
    public final ByteData value;

    public BytesValue(ByteData value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof BytesValue) {
            if (value.equals(((BytesValue) other).value)) return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return "Bytes(value=" + value + ")";
    }
}
