package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;

/**
 * The decompiled app's copy of gson's JsonObject. The app reads its JSON with
 * com.google.gson.JsonObject itself; nothing uses this copy.
 */
public final class JsonObjectCopy extends JsonElement {
    public final LinkedTreeMap<String, JsonElement> members = new LinkedTreeMap<>(false);

    public JsonObjectCopy() {
    }

    /**
     * Equality and hashCode both delegate to members, so equal instances always hash alike.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            return (obj instanceof JsonObjectCopy) && ((JsonObjectCopy) obj).members.equals(this.members);
        }
        return true;
    }

    public final JsonElement get(String str) {
        return this.members.get(str);
    }

    @Override
    public final int hashCode() {
        return this.members.hashCode();
    }

    /** A copy holding deep copies of the members (as gson's JsonObject.deepCopy). */
    @Override
    public final JsonObjectCopy deepCopy() {
        JsonObjectCopy copy = new JsonObjectCopy();
        for (Map.Entry<String, JsonElement> entry : this.members.entrySet()) {
            copy.members.put(entry.getKey(), entry.getValue().deepCopy());
        }
        return copy;
    }
}
