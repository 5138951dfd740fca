/*
 * Wraps a gson JsonWriter for writing arrays and nulls. Each IOException becomes an
 * UncheckedIOException that keeps the original exception as its cause.
 */
package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * JSON writer used by the type adapters; forwards to a gson JsonWriter.
 */
public class JsonOutput {
    public final JsonWriter writer;

    public JsonOutput(JsonWriter writer) {
        this.writer = writer;
    }

    /**
     * Every beginArray needs a matching endArray on the same writer, since gson's writer tracks
     * open scopes.
     */
    public void beginArray() {
        try {
            writer.beginArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void endArray() {
        try {
            writer.endArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void nullValue() {
        try {
            writer.nullValue();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
