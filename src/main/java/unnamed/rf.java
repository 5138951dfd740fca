package unnamed;

/** A buffer of bytes handed to a sink (okio Buffer). */
public final class rf {
    public final okio.Buffer buffer = new okio.Buffer();
}
