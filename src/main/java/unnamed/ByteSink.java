package unnamed;

/**
 * Destination a body writes its bytes to.
 */
public interface ByteSink {
    void write(ByteBlock bytes);
}
