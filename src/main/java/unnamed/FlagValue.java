package unnamed;

/**
 * A flag and its default value; the tag says which flag it is.
 */
public final class FlagValue {
    public final Object defaultValue;
    public final byte tag;

    public FlagValue(Object defaultValue, byte tag) {
        this.defaultValue = defaultValue;
        this.tag = tag;
    }
}
