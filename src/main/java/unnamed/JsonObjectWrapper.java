package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A JSON object (as Gson's JsonObject): its members by name, in the order they were read.
 * {@link #wrap(JsonObject)} turns a parsed Gson object into this model.
 */
public final class JsonObjectWrapper extends JsonValue {
    public final LinkedHashMap<String, JsonValue> members = new LinkedHashMap<>();

    public JsonObjectWrapper() {
        super(null);
    }

    /** The member under the key, or null when there is none (a JSON null is a JsonNullValue). */
    public JsonValue getMember(String key) {
        return members.get(key);
    }

    /** This model of a Gson object, members converted one by one. */
    public static JsonObjectWrapper wrap(JsonObject object) {
        JsonObjectWrapper wrapper = new JsonObjectWrapper();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            wrapper.members.put(entry.getKey(), wrapValue(entry.getValue()));
        }
        return wrapper;
    }

    /**
     * This model of any Gson element: objects become JsonObjectWrapper, null JsonNullValue,
     * strings, booleans and numbers JsonPrimitiveValue, and an array a JsonValue holding the list
     * of its converted elements.
     */
    public static JsonValue wrapValue(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return JsonNullValue.INSTANCE;
        }
        if (element.isJsonObject()) {
            return wrap(element.getAsJsonObject());
        }
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            List<JsonValue> items = new ArrayList<>(array.size());
            for (JsonElement item : array) {
                items.add(wrapValue(item));
            }
            return new JsonValue(items);
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isString()) {
            return new JsonPrimitiveValue(primitive.getAsString());
        }
        if (primitive.isBoolean()) {
            return new JsonPrimitiveValue(primitive.getAsBoolean());
        }
        return new JsonPrimitiveValue(primitive.getAsNumber());
    }

    @Override
    public String toString() {
        return members.toString();
    }
}
