/*
 * An ExchangeWorker that only passes its byte flags to the superclass constructor.
 */
package unnamed;

public final class ByteBasedSubclass extends ExchangeWorker {

    public ByteBasedSubclass(byte flags) {
        super(flags);
    }
}
