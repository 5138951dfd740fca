package unnamed;

/** JSON null (as Gson's JsonNull): a member present with the value null. */
public final class JsonNullValue extends JsonValue {
    public static final JsonNullValue INSTANCE = new JsonNullValue();

    private JsonNullValue() {
        super(null);
    }

    @Override
    public String toString() {
        return "null";
    }
}
