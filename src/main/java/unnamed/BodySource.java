package unnamed;

/**
 * A request body: its size (-1 when unknown), its media type and its bytes.
 */
public abstract class BodySource {
    public abstract long getSize();

    public abstract ContentType getType();

    public abstract void writeTo(ByteSink sink);
}
