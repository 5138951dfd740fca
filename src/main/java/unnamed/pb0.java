package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;

public final class pb0 extends JsonElement {
    public final LinkedTreeMap<String, JsonElement> c = new LinkedTreeMap<>(false);

    public pb0() {
    }

    /**
     * Equality and hashCode both delegate to c, so equal instances always hash alike.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            return (obj instanceof pb0) && ((pb0) obj).c.equals(this.c);
        }
        return true;
    }

    public final JsonElement g(String str) {
        return this.c.get(str);
    }

    @Override
    public final int hashCode() {
        return this.c.hashCode();
    }

    /** A copy holding deep copies of the members (as gson's JsonObject.deepCopy). */
    @Override
    public final pb0 deepCopy() {
        pb0 copy = new pb0();
        for (Map.Entry<String, JsonElement> entry : this.c.entrySet()) {
            copy.c.put(entry.getKey(), entry.getValue().deepCopy());
        }
        return copy;
    }
}
