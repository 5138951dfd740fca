/*
 * Wraps a gson JsonReader for reading arrays and checking for nulls. Each IOException is rethrown
 * as an UncheckedIOException, so callers need no throws clause.
 */
package unnamed;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * JSON reader used by the type adapters; forwards to a gson JsonReader. peek() gives the token's
 * ordinal plus one (9 is NULL).
 */
public class JsonInput {
    public final JsonReader reader;

    public JsonInput(JsonReader reader) {
        this.reader = reader;
    }

    public void beginArray() {
        try {
            reader.beginArray();
        } catch (IOException e) {
            // The original IOException stays as the cause, so a caller can still recover it.
            throw new UncheckedIOException(e);
        }
    }

    public void endArray() {
        try {
            reader.endArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean hasNext() {
        try {
            return reader.hasNext();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Shifts the JsonToken ordinal up by one so codes start at 1: BEGIN_ARRAY (ordinal 0) gives 1,
     * and NULL (ordinal 8) gives 9.
     */
    public int peek() {
        try {
            return reader.peek().ordinal() + 1;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Consumes the next token, which must be a JSON null.
     */
    public void nextNull() {
        try {
            reader.nextNull();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
