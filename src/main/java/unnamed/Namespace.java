package unnamed;

/**
 * Namespace of a set of flags.
 */
public final class Namespace {
    public final String name;

    public Namespace(String name) {
        this.name = name;
    }
}
