package unnamed;

/**
 * Selects the key of a quick-app entry (kind 12: its text as a String).
 */
public final class KeySelector implements ActionFunction {
    public final byte kind;

    public KeySelector(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        return value.toString();
    }
}
