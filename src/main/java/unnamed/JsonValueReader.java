package unnamed;

import android.graphics.PointF;

import java.io.IOException;

/**
 * Reads points and single numbers from JSON (as Lottie's JsonUtils). Token codes are those of
 * {@link JsonReader#peek()}: 1 begins an array, 2 ends one, 3 begins an object, 7 is a number.
 */
public final class JsonValueReader {

    private JsonValueReader() {
    }

    /**
     * A point given as two bare numbers, as an array [x, y, ...] or as an object {"x": .., "y": ..},
     * each coordinate multiplied by scale.
     */
    public static PointF readPointF(JsonReader reader, float scale) throws IOException {
        int token = reader.peek();
        float x;
        float y;
        switch (token) {
            case 7:
                x = (float) reader.nextDouble();
                y = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                break;
            case 1:
                reader.beginArray();
                x = (float) reader.nextDouble();
                y = (float) reader.nextDouble();
                while (reader.peek() != 2) {
                    reader.skipValue();
                }
                reader.endArray();
                break;
            case 3:
                x = 0.0F;
                y = 0.0F;
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if ("x".equals(name)) {
                        x = readFloat(reader);
                    } else if ("y".equals(name)) {
                        y = readFloat(reader);
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
                break;
            default:
                throw new IllegalArgumentException("Unknown point starts with " + Strings.token(token));
        }
        return new PointF(x * scale, y * scale);
    }

    /** A number, or the first number of an array (the rest of the array is skipped). */
    public static float readFloat(JsonReader reader) throws IOException {
        int token = reader.peek();
        if (token == 7) {
            return (float) reader.nextDouble();
        }
        if (token == 1) {
            reader.beginArray();
            float value = (float) reader.nextDouble();
            while (reader.hasNext()) {
                reader.skipValue();
            }
            reader.endArray();
            return value;
        }
        throw new IllegalArgumentException("Unknown value for token of type " + Strings.token(token));
    }
}
