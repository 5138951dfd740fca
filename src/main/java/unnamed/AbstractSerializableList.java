package unnamed;

/**
 * Base of the random sources; the int is a kind tag.
 */
public class AbstractSerializableList {
    public final int kind;

    public AbstractSerializableList() {
        this(0);
    }

    public AbstractSerializableList(int kind) {
        this.kind = kind;
    }
}
