package unnamed;

/** A JSON string, number or boolean (as Gson's JsonPrimitive), held in {@link #value}. */
public final class JsonPrimitiveValue extends JsonValue {

    public JsonPrimitiveValue(Object value) {
        super(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
