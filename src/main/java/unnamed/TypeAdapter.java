package unnamed;

/**
 * Converts values to and from JSON.
 */
public abstract class TypeAdapter {
    public abstract void write(JsonOutput out, Object value);

    public abstract Object read(JsonInput in);
}
