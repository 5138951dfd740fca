package unnamed;

/**
 * Base of the byte-tagged exchange workers; the tag says which role an instance plays.
 */
public class ExchangeWorker {
    public final byte tag;

    public ExchangeWorker(byte tag) {
        this.tag = tag;
    }
}
