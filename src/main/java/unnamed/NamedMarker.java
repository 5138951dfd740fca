package unnamed;

/**
 * A named marker object compared by identity (as kotlinx's internal Symbol). Merged class: the
 * tag says what the marker stands for; 18 is a state marker of a flow (NONE, PENDING), printed
 * in angle brackets.
 */
public final class NamedMarker {
    public final String name;
    public final byte kind;

    public NamedMarker(String name, byte kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 18:
                return "<" + name + ">";
            default:
                return name;
        }
    }
}
