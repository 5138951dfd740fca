package unnamed;

/**
 * String transforms used for release notes: kind 14 trims a line, kind 15 prefixes a bullet.
 */
public final class StringMapper implements ActionFunction {
    public final byte kind;

    public StringMapper(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        String line = (String) value;
        if (this.kind == 14) {
            return line.trim();
        }
        return "\u2022 ".concat(line);
    }
}
