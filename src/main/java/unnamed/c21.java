package unnamed;

/** A sink of bytes (okio Sink): write, flush, close and its timeout. */
public interface c21 {
    /** The sink's timeout. */
    k71 c();

    void close();

    void flush();

    /** Writes byteCount bytes taken from the front of the buffer. */
    void e(rf buffer, long byteCount);
}
