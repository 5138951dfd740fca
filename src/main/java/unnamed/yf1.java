package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.Closeable;
import java.util.Map;

/**
 * JSON parsing into the app's JSON tree (lb0 and its kinds), and closing with a primary error.
 */
public final class yf1 {
    private yf1() {
    }

    /** Parses text into a tree; malformed JSON throws com.google.gson.JsonParseException. */
    public static lb0 D(String text) {
        return convert(JsonParser.parseString(text));
    }

    private static lb0 convert(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return ob0.c;
        }
        if (element.isJsonObject()) {
            pb0 object = new pb0();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                object.c.put(entry.getKey(), convert(entry.getValue()));
            }
            return object;
        }
        if (element.isJsonArray()) {
            kb0 array = new kb0();
            for (JsonElement item : (JsonArray) element) {
                array.h(convert(item));
            }
            return array;
        }
        JsonPrimitive primitive = (JsonPrimitive) element;
        if (primitive.isBoolean()) {
            return new qb0(primitive.getAsBoolean());
        }
        if (primitive.isNumber()) {
            return new qb0(primitive.getAsNumber());
        }
        return new qb0(primitive.getAsString());
    }

    /** Closes closeable; an error from close is added to cause as suppressed (closeFinally). */
    public static void j(Closeable closeable, Throwable cause) {
        CloseableExtensionsKt.closeFinally(closeable, cause);
    }
}
