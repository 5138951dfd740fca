package unnamed;

import java.io.IOException;
import java.io.Reader;

/**
 * A JSON token reader over a gson JsonReader. {@link #lenient} is applied before each read; peek()
 * gives the token's ordinal plus one (9 is NULL, 10 the end of the document).
 */
public class JsonReader {
    public final com.google.gson.stream.JsonReader reader;
    public boolean lenient;

    public JsonReader(Reader in) {
        this.reader = new com.google.gson.stream.JsonReader(in);
    }

    /** The gson reader, with the current leniency applied. */
    public com.google.gson.stream.JsonReader source() {
        reader.setStrictness(lenient ? com.google.gson.Strictness.LENIENT : com.google.gson.Strictness.LEGACY_STRICT);
        return reader;
    }

    public int peek() throws IOException {
        return source().peek().ordinal() + 1;
    }

    public boolean hasNext() throws IOException {
        return source().hasNext();
    }

    public void beginArray() throws IOException {
        source().beginArray();
    }

    public void endArray() throws IOException {
        source().endArray();
    }

    public void skipValue() throws IOException {
        source().skipValue();
    }

    public void beginObject() throws IOException {
        source().beginObject();
    }

    public void endObject() throws IOException {
        source().endObject();
    }

    public String nextName() throws IOException {
        return source().nextName();
    }

    public double nextDouble() throws IOException {
        return source().nextDouble();
    }

    @Override
    public String toString() {
        return reader.toString();
    }
}
