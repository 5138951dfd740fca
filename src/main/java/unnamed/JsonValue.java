package unnamed;

/**
 * A JSON value (as Gson's JsonElement / JsonPrimitive): a string, number or boolean in
 * {@link #value}; objects are subclasses.
 */
public class JsonValue {

    public final Object value;

    public JsonValue(Object value) {
        this.value = value;
    }

    public String getAsString() {
        return value instanceof String ? (String) value : String.valueOf(value);
    }

    public boolean getAsBoolean() {
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(getAsString());
    }

    /** This value as a JSON object; throws ClassCastException when it is not one. */
    @SuppressWarnings("unchecked")
    public <T> T getAsJsonObject() {
        return (T) this;
    }
}
